package com.lanretix.pass.launcher.ui.pushsetting;

// Holds the fully qualified view model class name used as its key.
public final class PushSettingViewModelName {
    private PushSettingViewModelName() {
    }

    /**
     * This must equal the view model's actual class name; renaming or moving that class needs this
     * updated.
     */
    public static String getClassName() {
        return "com.lanretix.pass.launcher.ui.pushsetting.PushSettingViewModel";
    }
}
