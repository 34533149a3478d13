package com.lanretix.pass.launcher.ui.menu;

/**
 * Gives the menu view model's class name as a string key, with no instances possible.
 */
public final class MenuViewModelKey {
  private MenuViewModelKey() {
  }

  public static String viewModelClassName() {
    return "com.lanretix.pass.launcher.ui.menu.MenuViewModel";
  }
}
