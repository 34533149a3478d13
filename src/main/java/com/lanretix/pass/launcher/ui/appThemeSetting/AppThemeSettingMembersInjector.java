/*
 * Writes a Navigator directly into an AppThemeSettingScreen's navigator field through a static
 * method; instances only hold the navigator provider passed in.
 */
package com.lanretix.pass.launcher.ui.appThemeSetting;

import com.lanretix.pass.launcher.util.navigation.Navigator;

import javax.inject.Provider;

public final class AppThemeSettingMembersInjector {
    private final Provider navigatorProvider;

    public AppThemeSettingMembersInjector(Provider navigatorProvider) {
        this.navigatorProvider = navigatorProvider;
    }

    public static void injectNavigator(AppThemeSettingScreen appThemeSettingScreen, Navigator navigator) {
        appThemeSettingScreen.navigator = navigator;
    }
}
