package com.lanretix.pass.launcher.ui.tabTutorialDialog;

/**
 * Provides a fixed string key for the tab tutorial view model; not instantiable.
 */
public final class TabTutorialDialogViewModelKey {
  private TabTutorialDialogViewModelKey() {
  }

  public static String viewModelKey() {
    return "com.lanretix.pass.launcher.ui.tabTutorialDialog.TabTutorialDialogViewModel";
  }
}
