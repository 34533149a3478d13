package com.lanretix.pass.launcher.ui.webview;

/**
 * Injector entry point for {@link PlainWebViewFragment}.
 */
public interface WebViewInjector {
  /**
   * Called once per fragment instance from WebViewHiltFragment.injectOnce.
   */
  void inject(PlainWebViewFragment fragment);
}
