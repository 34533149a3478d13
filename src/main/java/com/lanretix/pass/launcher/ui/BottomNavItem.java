package com.lanretix.pass.launcher.ui;

/**
 * Each entry holds an int ID from ef.c_2, returned by getItemId.
 */
public enum BottomNavItem {
    Home(ef.c_2.a),
    Video(ef.c_2.d),
    Recommendation(ef.c_2.c),
    Menu(ef.c_2.b);

    private final int itemId;

    BottomNavItem(int itemId) {
        this.itemId = itemId;
    }

    public final int getItemId() {
        return this.itemId;
    }
}
