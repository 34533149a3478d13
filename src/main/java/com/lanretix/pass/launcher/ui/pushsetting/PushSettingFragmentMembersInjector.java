/*
 * Stores an injected Navigator in PushSettingFragment's navigator field, and keeps a navigator
 * provider given at construction.
 */
package com.lanretix.pass.launcher.ui.pushsetting;

import com.lanretix.pass.launcher.util.navigation.Navigator;

public final class PushSettingFragmentMembersInjector {
    private final javax.inject.Provider navigatorProvider;

    public PushSettingFragmentMembersInjector(javax.inject.Provider navigatorProvider) {
        this.navigatorProvider = navigatorProvider;
    }

    /**
     * Plain field assignment with no null check, so a null Navigator would be stored as is.
     */
    public static void injectNavigator(PushSettingFragment pushSettingFragment, Navigator navigator) {
        pushSettingFragment.navigator = navigator;
    }
}
