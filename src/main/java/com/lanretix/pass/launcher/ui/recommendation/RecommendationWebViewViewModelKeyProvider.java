package com.lanretix.pass.launcher.ui.recommendation;

public final class RecommendationWebViewViewModelKeyProvider implements zf.a_2 {
    @Override
    public String get() {
        return getViewModelKey();
    }

    /**
     * Passes the class name through wf.b_2.d and casts the result; get() returns this same key.
     */
    public static String getViewModelKey() {
        return (String) wf.b_2.d(RecommendationWebViewViewModelName.getClassName());
    }
}
