/*
 * Lists named boolean feature flags, each carrying a fixed default that getDefault returns.
 */
package com.lanretix.pass.launcher.util;

public enum FeatureFlag {
    allows_recommendation_tab(false),
    send_push_permission_settings(false),
    article_detail_button_color_2(false),
    enable_video_branodex_ads(false),
    enable_article_detail_return_button(false),
    enable_show_otoku_in_dashboard_shopping(false),
    tutorial_push_improvement(false),
    display_ad_after_first_session(false),
    push_re_request(false);

    /**
     * Every constant passes false, so getDefault returns false for every flag.
     */
    private final boolean default_;

    FeatureFlag(boolean defaultValue) {
        this.default_ = defaultValue;
    }

    public final boolean getDefault() {
        return this.default_;
    }
}
