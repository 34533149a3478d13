/*
 * Non-instantiable holder whose only method returns the app theme setting view model's fully
 * qualified class name.
 */
package com.lanretix.pass.launcher.ui.appThemeSetting;

public final class AppThemeSettingViewModelName {
    private AppThemeSettingViewModelName() {
    }

    public static String getViewModelClassName() {
        return "com.lanretix.pass.launcher.ui.appThemeSetting.AppThemeSettingViewModel";
    }
}
