package com.lanretix.pass.launcher.ui.menu.au.notice;

public final class AuNoticeViewModelClassProvider implements zf.a_2<String> {
    @Override
    public String get() {
        return getViewModelName();
    }

    /**
     * get() and direct callers of this method receive the same value.
     */
    public static String getViewModelName() {
        return wf.b_2.d(AuNoticeViewModelClassName.getViewModelClassName());
    }
}
