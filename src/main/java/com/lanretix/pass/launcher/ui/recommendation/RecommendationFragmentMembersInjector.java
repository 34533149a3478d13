package com.lanretix.pass.launcher.ui.recommendation;

import com.lanretix.pass.launcher.util.navigation.Navigator;

public final class RecommendationFragmentMembersInjector {
    private final zf.a_2 navigatorProvider;

    public RecommendationFragmentMembersInjector(zf.a_2 navigatorProvider) {
        this.navigatorProvider = navigatorProvider;
    }

    /**
     * Writes the navigator field directly, so the fragment must keep that field visible within
     * this package.
     */
    public static void injectNavigator(RecommendationWebViewFragment recommendationWebViewFragment, Navigator navigator) {
        recommendationWebViewFragment.navigator = navigator;
    }
}
