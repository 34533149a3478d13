package com.lanretix.pass.launcher.ui.fontSize;

/**
 * 文字サイズ設定画面に依存するコンポーネント。
 */
public interface FontSizeSettingComponent {

  /**
   * {@link FontSizeSettingFragment}にDIするための関数。
   *
   * @param fragment DIを行うフラグメント
   */
  void inject(FontSizeSettingFragment fragment);
}
