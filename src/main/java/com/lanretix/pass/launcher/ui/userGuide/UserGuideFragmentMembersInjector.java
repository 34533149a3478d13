/*
 * Keeps a Navigator provider and exposes a static helper that assigns a Navigator into a
 * UserGuideFragment's navigator field.
 */
package com.lanretix.pass.launcher.ui.userGuide;

import com.lanretix.pass.launcher.util.navigation.Navigator;

/**
 * Field injector for {@link UserGuideFragment}.
 */
public final class UserGuideFragmentMembersInjector {
  private final javax.inject.Provider navigatorProvider;

  public UserGuideFragmentMembersInjector(javax.inject.Provider navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static void injectNavigator(UserGuideFragment instance, Navigator navigator) {
    // Direct assignment with no null check; a null navigator is stored as is.
    instance.navigator = navigator;
  }
}
