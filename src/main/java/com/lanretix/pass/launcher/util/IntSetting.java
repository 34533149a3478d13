/*
 * Lists named integer settings, each with a fixed default that getDefault reads.
 */
package com.lanretix.pass.launcher.util;

public enum IntSetting {
    list_ad_text(0),
    article_cell_miniaturization(0),
    required_days_for_ads(0),
    new_user_menu_red_dot_after_days(0),
    article_detail_auto_refresh(0);

    /**
     * All five constants pass 0 as their default.
     */
    private final int default_;

    IntSetting(int defaultValue) {
        this.default_ = defaultValue;
    }

    public final int getDefault() {
        return this.default_;
    }
}
