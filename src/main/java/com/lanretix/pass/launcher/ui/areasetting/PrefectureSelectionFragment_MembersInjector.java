/*
 * Holds a navigator provider and offers a static method that assigns a Navigator straight into a
 * PrefectureSelectionFragment's navigator field, without any null check.
 */
package com.lanretix.pass.launcher.ui.areasetting;

import com.lanretix.pass.launcher.util.navigation.Navigator;

public final class PrefectureSelectionFragment_MembersInjector {
  private final javax.inject.Provider navigatorProvider;

  public PrefectureSelectionFragment_MembersInjector(javax.inject.Provider navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static void injectNavigator(PrefectureSelectionFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
