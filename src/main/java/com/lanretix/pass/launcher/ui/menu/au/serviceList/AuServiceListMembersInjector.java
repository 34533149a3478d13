package com.lanretix.pass.launcher.ui.menu.au.serviceList;

import com.lanretix.pass.launcher.util.navigation.Navigator;

public final class AuServiceListMembersInjector {
    private final zf.a_2<Navigator> navigatorProvider;

    public AuServiceListMembersInjector(zf.a_2<Navigator> navigatorProvider) {
        this.navigatorProvider = navigatorProvider;
    }

    /**
     * Assigns the field directly, so navigator cannot be private in the fragment.
     */
    public static void injectNavigator(AuServiceListFragment auServiceListFragment, Navigator navigator) {
        auServiceListFragment.navigator = navigator;
    }
}
