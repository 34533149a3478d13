/*
 * Returns RecommendationWebViewViewModel's class name as the view model key. Both get and the
 * static method run it through Dagger's non-null check for provided values.
 */
package com.lanretix.pass.launcher.ui.recommendation;

public final class RecommendationWebViewViewModelKeyProvider implements javax.inject.Provider {
    @Override
    public String get() {
        return getViewModelKey();
    }

    public static String getViewModelKey() {
        return (String) dagger.internal.Preconditions.checkNotNullFromProvides(RecommendationWebViewViewModelName.getClassName());
    }
}
