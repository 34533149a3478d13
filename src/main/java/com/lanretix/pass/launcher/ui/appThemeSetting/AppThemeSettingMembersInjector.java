package com.lanretix.pass.launcher.ui.appThemeSetting;

import com.lanretix.pass.launcher.util.navigation.Navigator;

import zf.a_2;

public final class AppThemeSettingMembersInjector {
    private final a_2 navigatorProvider;

    public AppThemeSettingMembersInjector(a_2 navigatorProvider) {
        this.navigatorProvider = navigatorProvider;
    }

    /**
     * Assigns the screen's navigator field directly, so that field must stay non-private.
     */
    public static void injectNavigator(AppThemeSettingScreen appThemeSettingScreen, Navigator navigator) {
        appThemeSettingScreen.navigator = navigator;
    }
}
