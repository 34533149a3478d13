/*
 * Holds a Navigator provider and offers a static helper that writes a Navigator straight into a
 * FontSizeSettingFragment's field.
 */
package com.lanretix.pass.launcher.ui.fontSize;

import com.lanretix.pass.launcher.util.navigation.Navigator;

import javax.inject.Provider;

public final class FontSizeSettingMembersInjector {
  private final Provider<Navigator> navigatorProvider;

  public FontSizeSettingMembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static void injectNavigator(FontSizeSettingFragment instance, Navigator navigator) {
    // Stored exactly as given; null is not rejected.
    instance.navigator = navigator;
  }
}
