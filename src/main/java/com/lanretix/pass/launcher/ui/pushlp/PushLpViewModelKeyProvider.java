package com.lanretix.pass.launcher.ui.pushlp;

public final class PushLpViewModelKeyProvider implements zf.a_2 {
    @Override
    public String get() {
        return getViewModelKey();
    }

    /**
     * Passes the class name through wf.b_2.d and casts the result; get() returns the same value.
     */
    public static String getViewModelKey() {
        return (String) wf.b_2.d(PushLpViewModelName.getClassName());
    }
}
