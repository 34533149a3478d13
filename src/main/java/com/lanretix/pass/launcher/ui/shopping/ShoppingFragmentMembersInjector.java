package com.lanretix.pass.launcher.ui.shopping;

import com.lanretix.pass.launcher.util.navigation.Navigator;

public final class ShoppingFragmentMembersInjector {
    private final zf.a_2 navigatorProvider;

    public ShoppingFragmentMembersInjector(zf.a_2 navigatorProvider) {
        this.navigatorProvider = navigatorProvider;
    }

    /**
     * Assigns the navigator field directly, so that field must stay visible within this package.
     */
    public static void injectNavigator(ShoppingFragment shoppingFragment, Navigator navigator) {
        shoppingFragment.navigator = navigator;
    }
}
