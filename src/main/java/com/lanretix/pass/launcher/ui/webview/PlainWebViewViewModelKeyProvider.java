/*
 * Returns the ViewModel class name key, from get or statically, after a not-null check.
 */
package com.lanretix.pass.launcher.ui.webview;

public final class PlainWebViewViewModelKeyProvider implements javax.inject.Provider {
  @Override
  public String get() {
    return resolveViewModelKey();
  }

  public static String resolveViewModelKey() {
    return (String) dagger.internal.Preconditions.checkNotNullFromProvides(PlainWebViewViewModelClassName.name());
  }
}
