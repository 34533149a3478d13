package com.lanretix.pass.launcher.ui.mission.ponkatsu.list;

public final class PonkatsuMissionListViewModelClassName {
  private PonkatsuMissionListViewModelClassName() {}

  /** Returns the class name associated with the {@link com.lanretix.pass.launcher.ui.mission.ponkatsu.list.PonkatsuMissionListViewModel}. */
  public static String getClassName() {
    // Must match the view model's fully qualified name. A class rename won't update it.
    return "com.lanretix.pass.launcher.ui.mission.ponkatsu.list.PonkatsuMissionListViewModel";
  }
}
