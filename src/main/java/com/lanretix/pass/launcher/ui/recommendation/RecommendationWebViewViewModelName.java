package com.lanretix.pass.launcher.ui.recommendation;

// Holds the fully qualified view model class name used as its key.
public final class RecommendationWebViewViewModelName {
    private RecommendationWebViewViewModelName() {
    }

    /**
     * This must match the view model's real class name; moving or renaming it needs this string
     * changed.
     */
    public static String getClassName() {
        return "com.lanretix.pass.launcher.ui.recommendation.RecommendationWebViewViewModel";
    }
}
