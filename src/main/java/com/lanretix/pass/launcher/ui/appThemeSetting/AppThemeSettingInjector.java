/*
 * Contract the Hilt component implements to inject an AppThemeSettingScreen.
 */
package com.lanretix.pass.launcher.ui.appThemeSetting;

public interface AppThemeSettingInjector {
    void injectViewModel(AppThemeSettingScreen appThemeSettingScreen);
}
