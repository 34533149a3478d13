package com.lanretix.pass.launcher.ui.menu.au.notice;

import com.lanretix.pass.launcher.util.navigation.Navigator;

public final class AuNoticeMembersInjector {
    private final zf.a_2<Navigator> navigatorProvider;

    public AuNoticeMembersInjector(zf.a_2<Navigator> navigatorProvider) {
        this.navigatorProvider = navigatorProvider;
    }

    /**
     * Assigns the field directly, so navigator cannot be private in the fragment.
     */
    public static void injectNavigator(AuNoticeListFragment auNoticeListFragment, Navigator navigator) {
        auNoticeListFragment.navigator = navigator;
    }
}
