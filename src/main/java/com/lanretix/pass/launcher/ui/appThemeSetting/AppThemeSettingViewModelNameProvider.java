/*
 * Provider exposing the app theme setting view model class name; get delegates to the static
 * loader, which applies Dagger's not-null check.
 */
package com.lanretix.pass.launcher.ui.appThemeSetting;

import javax.inject.Provider;

public final class AppThemeSettingViewModelNameProvider implements Provider {
    public static String loadViewModelClass() {
        return (String) dagger.internal.Preconditions.checkNotNullFromProvides(AppThemeSettingViewModelName.getViewModelClassName());
    }

    @Override
    public String get() {
        return loadViewModelClass();
    }
}
