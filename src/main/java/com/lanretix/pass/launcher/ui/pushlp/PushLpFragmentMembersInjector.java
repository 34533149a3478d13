package com.lanretix.pass.launcher.ui.pushlp;

import com.lanretix.pass.launcher.util.navigation.Navigator;

public final class PushLpFragmentMembersInjector {
    private final zf.a_2 navigatorProvider;

    public PushLpFragmentMembersInjector(zf.a_2 navigatorProvider) {
        this.navigatorProvider = navigatorProvider;
    }

    /**
     * Assigns the field directly, so the field must stay visible within this package.
     */
    public static void injectNavigator(PushLpFragment pushLpFragment, Navigator navigator) {
        pushLpFragment.navigator = navigator;
    }
}
