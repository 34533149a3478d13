/*
 * Writes an injected Navigator into PushLpFragment's navigator field, and keeps a navigator
 * provider passed in at construction.
 */
package com.lanretix.pass.launcher.ui.pushlp;

import com.lanretix.pass.launcher.util.navigation.Navigator;

public final class PushLpFragmentMembersInjector {
    private final javax.inject.Provider navigatorProvider;

    public PushLpFragmentMembersInjector(javax.inject.Provider navigatorProvider) {
        this.navigatorProvider = navigatorProvider;
    }

    /**
     * Assigns directly with no null check, so whatever Navigator is passed, null included, is
     * stored.
     */
    public static void injectNavigator(PushLpFragment pushLpFragment, Navigator navigator) {
        pushLpFragment.navigator = navigator;
    }
}
