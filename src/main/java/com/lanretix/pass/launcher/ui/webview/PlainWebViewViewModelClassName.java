/*
 * Returns the fully qualified PlainWebViewViewModel class name used as a key.
 */
package com.lanretix.pass.launcher.ui.webview;

public final class PlainWebViewViewModelClassName {
  public static String name() {
    return "com.lanretix.pass.launcher.ui.webview.PlainWebViewViewModel";
  }

  private PlainWebViewViewModelClassName() {
  }
}
