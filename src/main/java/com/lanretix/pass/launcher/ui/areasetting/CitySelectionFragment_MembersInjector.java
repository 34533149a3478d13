/*
 * Holds a navigator provider and offers a static method that assigns a Navigator straight into a
 * CitySelectionFragment's navigator field.
 */
package com.lanretix.pass.launcher.ui.areasetting;

import com.lanretix.pass.launcher.util.navigation.Navigator;

public final class CitySelectionFragment_MembersInjector {
  private final javax.inject.Provider navigatorProvider;

  public CitySelectionFragment_MembersInjector(javax.inject.Provider navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static void injectNavigator(CitySelectionFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
