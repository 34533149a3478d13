/*
 * Stores a Navigator provider and offers a static helper that writes a given Navigator straight
 * into a UserDemographicsFragment.
 */
package com.lanretix.pass.launcher.ui.userDemographics;

import com.lanretix.pass.launcher.util.navigation.Navigator;

/**
 * Field injector for {@link UserDemographicsFragment}.
 */
public final class UserDemographicsFragmentMembersInjector {
  private final javax.inject.Provider navigatorProvider;

  public UserDemographicsFragmentMembersInjector(javax.inject.Provider navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static void injectNavigator(UserDemographicsFragment instance, Navigator navigator) {
    // Assigns the field directly, so navigator must stay visible to this package.
    instance.navigator = navigator;
  }
}
