/*
 * Lets the Hilt base inject RecommendationWebViewFragment through the component.
 */
package com.lanretix.pass.launcher.ui.recommendation;

public interface RecommendationComponent {
    void inject(RecommendationWebViewFragment recommendationWebViewFragment);
}
