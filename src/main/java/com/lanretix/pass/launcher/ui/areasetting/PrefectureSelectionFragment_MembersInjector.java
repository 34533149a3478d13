package com.lanretix.pass.launcher.ui.areasetting;

import com.lanretix.pass.launcher.util.navigation.Navigator;

public final class PrefectureSelectionFragment_MembersInjector {
  private final zf.a_2 navigatorProvider;

  public PrefectureSelectionFragment_MembersInjector(zf.a_2 navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Writes the field directly, so the fragment's navigator field must not be private.
   */
  public static void injectNavigator(PrefectureSelectionFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
