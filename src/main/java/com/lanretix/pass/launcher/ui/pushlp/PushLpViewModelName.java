package com.lanretix.pass.launcher.ui.pushlp;

// Holds the fully qualified view model class name used as its key.
public final class PushLpViewModelName {
    private PushLpViewModelName() {
    }

    /**
     * This must equal the view model's real class name, so moving or renaming it needs this string
     * changed.
     */
    public static String getClassName() {
        return "com.lanretix.pass.launcher.ui.pushlp.PushLpViewModel";
    }
}
