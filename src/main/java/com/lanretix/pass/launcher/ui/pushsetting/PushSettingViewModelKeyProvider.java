package com.lanretix.pass.launcher.ui.pushsetting;

public final class PushSettingViewModelKeyProvider implements zf.a_2 {
    @Override
    public String get() {
        return getViewModelKey();
    }

    /**
     * Passes the class name through wf.b_2.d and casts the result; get() gives the same key.
     */
    public static String getViewModelKey() {
        return (String) wf.b_2.d(PushSettingViewModelName.getClassName());
    }
}
