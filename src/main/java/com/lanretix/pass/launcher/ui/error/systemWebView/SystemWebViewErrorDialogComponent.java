package com.lanretix.pass.launcher.ui.error.systemWebView;

/**
 * {@link SystemWebViewErrorDialogFragment}に依存するコンポーネント。
 */
public interface SystemWebViewErrorDialogComponent {

  /**
   * {@link SystemWebViewErrorDialogFragment}にDIするための関数。
   *
   * @param fragment DIを行うフラグメント
   */
  void inject(SystemWebViewErrorDialogFragment fragment);
}
