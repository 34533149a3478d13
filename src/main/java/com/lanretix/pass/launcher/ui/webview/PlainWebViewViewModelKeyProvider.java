package com.lanretix.pass.launcher.ui.webview;

public final class PlainWebViewViewModelKeyProvider implements zf.a_2 {
  @Override
  public String get() {
    return resolveViewModelKey();
  }

  public static String resolveViewModelKey() {
    // The cast throws ClassCastException when wf.b_2.d returns a non-String value.
    return (String) wf.b_2.d(PlainWebViewViewModelClassName.name());
  }
}
