/*
 * Puts an injected Navigator into ShoppingFragment's navigator field, and keeps a navigator
 * provider received at construction.
 */
package com.lanretix.pass.launcher.ui.shopping;

import com.lanretix.pass.launcher.util.navigation.Navigator;

public final class ShoppingFragmentMembersInjector {
    private final javax.inject.Provider navigatorProvider;

    public ShoppingFragmentMembersInjector(javax.inject.Provider navigatorProvider) {
        this.navigatorProvider = navigatorProvider;
    }

    /**
     * Direct assignment with no null check, so the passed Navigator, even null, is what the
     * fragment keeps.
     */
    public static void injectNavigator(ShoppingFragment shoppingFragment, Navigator navigator) {
        shoppingFragment.navigator = navigator;
    }
}
