package com.lanretix.pass.launcher.ui.debug.clientLog;

/**
 * {@link ClientLogHistoryFragment}に依存するコンポーネント。
 */
public interface ClientLogEntryPoint {

  /**
   * {@link ClientLogHistoryFragment}にDIするための関数。
   *
   * @param fragment DIを行うフラグメント
   */
  void inject(ClientLogHistoryFragment fragment);
}
