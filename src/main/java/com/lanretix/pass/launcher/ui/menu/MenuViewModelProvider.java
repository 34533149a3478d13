package com.lanretix.pass.launcher.ui.menu;

/**
 * Returns the menu view model class name after Dagger's provides null check.
 */
public final class MenuViewModelProvider implements javax.inject.Provider {
  public static String resolveViewModelClassName() {
    return (String) dagger.internal.Preconditions.checkNotNullFromProvides(MenuViewModelKey.viewModelClassName());
  }

  @Override
  public String get() {
    return resolveViewModelClassName();
  }
}
