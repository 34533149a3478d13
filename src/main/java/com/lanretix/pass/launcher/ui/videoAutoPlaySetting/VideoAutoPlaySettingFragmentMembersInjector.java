/*
 * Stores a Navigator provider and provides a static helper that sets a Navigator directly on a
 * VideoAutoPlaySettingFragment's navigator field.
 */
package com.lanretix.pass.launcher.ui.videoAutoPlaySetting;

import com.lanretix.pass.launcher.util.navigation.Navigator;

/**
 * Field injector for {@link VideoAutoPlaySettingFragment}.
 */
public final class VideoAutoPlaySettingFragmentMembersInjector {
  private final javax.inject.Provider navigatorProvider;

  public VideoAutoPlaySettingFragmentMembersInjector(javax.inject.Provider navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static void injectNavigator(VideoAutoPlaySettingFragment instance, Navigator navigator) {
    // Plain field write with no null check, so the field must stay visible here.
    instance.navigator = navigator;
  }
}
