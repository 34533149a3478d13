/*
 * Writes an injected Navigator into RecommendationWebViewFragment's navigator field, and holds a
 * navigator provider passed to the constructor.
 */
package com.lanretix.pass.launcher.ui.recommendation;

import com.lanretix.pass.launcher.util.navigation.Navigator;

public final class RecommendationFragmentMembersInjector {
    private final javax.inject.Provider navigatorProvider;

    public RecommendationFragmentMembersInjector(javax.inject.Provider navigatorProvider) {
        this.navigatorProvider = navigatorProvider;
    }

    /**
     * Static assignment with no null check; the given Navigator replaces any earlier value of the
     * field.
     */
    public static void injectNavigator(RecommendationWebViewFragment recommendationWebViewFragment, Navigator navigator) {
        recommendationWebViewFragment.navigator = navigator;
    }
}
