package com.lanretix.pass.launcher.ui.shopping;

// Holds the fully qualified view model class name used as its key.
public final class ShoppingViewModelName {
    private ShoppingViewModelName() {
    }

    /**
     * This must equal the view model's real class name; moving or renaming it needs this changed.
     */
    public static String getClassName() {
        return "com.lanretix.pass.launcher.ui.shopping.ShoppingViewModel";
    }
}
