package com.lanretix.pass.launcher.ui.debug;

/**
 * {@link DebugFragment}に依存するコンポーネント。
 */
public interface DebugEntryPoint {

  /**
   * {@link DebugFragment}にDIするための関数。
   *
   * @param fragment DIを行うフラグメント
   */
  void inject(DebugFragment fragment);
}
