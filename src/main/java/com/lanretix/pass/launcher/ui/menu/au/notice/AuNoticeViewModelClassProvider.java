/*
 * Supplies the notice view model class name. Both get and getViewModelName return the same string,
 * passed through checkNotNullFromProvides so that null is rejected.
 */
package com.lanretix.pass.launcher.ui.menu.au.notice;

public final class AuNoticeViewModelClassProvider implements javax.inject.Provider<String> {
    @Override
    public String get() {
        return getViewModelName();
    }

    public static String getViewModelName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AuNoticeViewModelClassName.getViewModelClassName());
    }
}
