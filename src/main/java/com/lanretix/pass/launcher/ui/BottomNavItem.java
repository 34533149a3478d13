package com.lanretix.pass.launcher.ui;

import com.lanretix.pass.launcher.R;

/**
 * Each entry holds an int ID from R.id, returned by getItemId.
 */
public enum BottomNavItem {
    Home(R.id.home_button),
    Video(R.id.video_button),
    Recommendation(R.id.recommendation_button),
    Menu(R.id.menu_button);

    private final int itemId;

    BottomNavItem(int itemId) {
        this.itemId = itemId;
    }

    public final int getItemId() {
        return this.itemId;
    }
}
