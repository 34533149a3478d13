/*
 * Keeps a Navigator provider and offers a static setter that assigns a Navigator directly to the
 * notice list fragment's navigator field, which must be visible within this package.
 */
package com.lanretix.pass.launcher.ui.menu.au.notice;

import com.lanretix.pass.launcher.util.navigation.Navigator;

public final class AuNoticeMembersInjector {
    private final javax.inject.Provider<Navigator> navigatorProvider;

    public AuNoticeMembersInjector(javax.inject.Provider<Navigator> navigatorProvider) {
        this.navigatorProvider = navigatorProvider;
    }

    public static void injectNavigator(AuNoticeListFragment auNoticeListFragment, Navigator navigator) {
        auNoticeListFragment.navigator = navigator;
    }
}
