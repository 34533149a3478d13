/*
 * Holds a navigator provider and offers a static method that assigns a Navigator straight into a
 * DistrictSelectionFragment's navigator field.
 */
package com.lanretix.pass.launcher.ui.areasetting;

import com.lanretix.pass.launcher.util.navigation.Navigator;

public final class DistrictSelectionFragment_MembersInjector {
  private final javax.inject.Provider navigatorProvider;

  public DistrictSelectionFragment_MembersInjector(javax.inject.Provider navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static void injectNavigator(DistrictSelectionFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
