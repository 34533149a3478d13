/*
 * Keeps a navigator provider and a static setter that writes the navigator field of an
 * AdTargetingSettingFragment.
 */
package com.lanretix.pass.launcher.ui.optOutSetting;

import com.lanretix.pass.launcher.util.navigation.Navigator;

import javax.inject.Provider;

public final class AdTargetingSettingFragmentMembersInjector {
  private final Provider navigatorProvider;

  public AdTargetingSettingFragmentMembersInjector(
      Provider navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Assigns the field directly with no null check, so the field must be visible from this package.
   */
  public static void injectNavigator(AdTargetingSettingFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
