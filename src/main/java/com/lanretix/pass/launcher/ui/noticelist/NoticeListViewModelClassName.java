package com.lanretix.pass.launcher.ui.noticelist;

public final class NoticeListViewModelClassName {
  private NoticeListViewModelClassName() {}

  /** Returns the class name associated with the {@link com.lanretix.pass.launcher.ui.noticelist.NoticeListViewModel}. */
  public static String getClassName() {
    // Must match the view model's fully qualified name. Renames won't update it.
    return "com.lanretix.pass.launcher.ui.noticelist.NoticeListViewModel";
  }
}
