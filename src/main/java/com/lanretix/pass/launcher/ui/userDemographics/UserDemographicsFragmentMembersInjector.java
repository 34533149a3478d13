package com.lanretix.pass.launcher.ui.userDemographics;

import com.lanretix.pass.launcher.util.navigation.Navigator;

/**
 * Field injector for {@link UserDemographicsFragment}.
 */
public final class UserDemographicsFragmentMembersInjector {
  private final zf.a_2 navigatorProvider;

  public UserDemographicsFragmentMembersInjector(zf.a_2 navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Assigns the field directly, so navigator must stay non-private; a null navigator is stored as
   * is.
   */
  public static void injectNavigator(UserDemographicsFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
