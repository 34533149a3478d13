/*
 * Provides PushSettingViewModel's class name as its view model key; get and the static method
 * return the same checked name.
 */
package com.lanretix.pass.launcher.ui.pushsetting;

public final class PushSettingViewModelKeyProvider implements javax.inject.Provider {
    @Override
    public String get() {
        return getViewModelKey();
    }

    public static String getViewModelKey() {
        return (String) dagger.internal.Preconditions.checkNotNullFromProvides(PushSettingViewModelName.getClassName());
    }
}
