package com.lanretix.pass.launcher.ui.error;

/**
 * {@link MaintenanceFragment}に依存するコンポーネント。
 */
public interface MaintenanceComponent {

  /**
   * {@link MaintenanceFragment}にDIするための関数。
   *
   * @param fragment DIを行うフラグメント
   */
  void inject(MaintenanceFragment fragment);
}
