package com.lanretix.pass.launcher.ui.menu.au.serviceList;

import com.lanretix.pass.launcher.util.navigation.Navigator;

/**
 * Keeps a Navigator provider and offers a static setter that writes a Navigator straight into the
 * service list fragment's navigator field, which must be visible within this package.
 */
public final class AuServiceListMembersInjector {
    private final javax.inject.Provider<Navigator> navigatorProvider;

    public AuServiceListMembersInjector(javax.inject.Provider<Navigator> navigatorProvider) {
        this.navigatorProvider = navigatorProvider;
    }

    public static void injectNavigator(AuServiceListFragment auServiceListFragment, Navigator navigator) {
        auServiceListFragment.navigator = navigator;
    }
}
