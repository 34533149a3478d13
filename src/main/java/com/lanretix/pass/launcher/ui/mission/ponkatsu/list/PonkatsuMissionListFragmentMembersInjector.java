/*
 * Holds a navigator provider and offers a static setter that writes the navigator field of a
 * PonkatsuMissionListFragment.
 */
package com.lanretix.pass.launcher.ui.mission.ponkatsu.list;

import com.lanretix.pass.launcher.util.navigation.Navigator;

import javax.inject.Provider;

public final class PonkatsuMissionListFragmentMembersInjector {
  private final Provider navigatorProvider;

  public PonkatsuMissionListFragmentMembersInjector(
      Provider navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Assigns the field directly with no null check, so the field must be visible from this package.
   */
  public static void injectNavigator(PonkatsuMissionListFragment instance,
      Navigator navigator) {
    instance.navigator = navigator;
  }
}
