package com.lanretix.pass.launcher.ui.appThemeSetting;

import zf.a_2;

/**
 * Each get call returns the ViewModel class name string.
 */
public final class AppThemeSettingViewModelNameProvider implements a_2 {
    public static String loadViewModelClass() {
        return (String) wf.b_2.d(AppThemeSettingViewModelName.getViewModelClassName());
    }

    @Override
    public String get() {
        return loadViewModelClass();
    }
}
