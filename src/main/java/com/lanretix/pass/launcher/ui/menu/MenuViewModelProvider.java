package com.lanretix.pass.launcher.ui.menu;

public final class MenuViewModelProvider implements zf.a_2 {
  /**
   * Always derived from the fixed key, so every call gives the same result.
   */
  public static String resolveViewModelClassName() {
    return (String) wf.b_2.d(MenuViewModelKey.viewModelClassName());
  }

  @Override
  public String get() {
    return resolveViewModelClassName();
  }
}
