package com.lanretix.pass.launcher.ui.pushsetting;

import com.lanretix.pass.launcher.util.navigation.Navigator;

public final class PushSettingFragmentMembersInjector {
    private final zf.a_2 navigatorProvider;

    public PushSettingFragmentMembersInjector(zf.a_2 navigatorProvider) {
        this.navigatorProvider = navigatorProvider;
    }

    /**
     * Sets the navigator by direct field assignment, so that field must remain package-visible.
     */
    public static void injectNavigator(PushSettingFragment pushSettingFragment, Navigator navigator) {
        pushSettingFragment.navigator = navigator;
    }
}
