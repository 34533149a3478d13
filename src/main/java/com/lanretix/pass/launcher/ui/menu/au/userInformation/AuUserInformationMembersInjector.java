package com.lanretix.pass.launcher.ui.menu.au.userInformation;

import com.lanretix.pass.launcher.util.navigation.Navigator;

/**
 * Keeps a Navigator provider and offers a static setter that assigns a Navigator directly to the
 * user information fragment's navigator field, which therefore must be visible within this
 * package.
 */
public final class AuUserInformationMembersInjector {
    private final javax.inject.Provider<Navigator> navigatorProvider;

    public AuUserInformationMembersInjector(javax.inject.Provider<Navigator> navigatorProvider) {
        this.navigatorProvider = navigatorProvider;
    }

    public static void injectNavigator(AuUserInformationFragment auUserInformationFragment, Navigator navigator) {
        auUserInformationFragment.navigator = navigator;
    }
}
