/*
 * Supplies PushLpViewModel's class name as the view model key, passed through Dagger's non-null
 * check for provided values.
 */
package com.lanretix.pass.launcher.ui.pushlp;

public final class PushLpViewModelKeyProvider implements javax.inject.Provider {
    @Override
    public String get() {
        return getViewModelKey();
    }

    public static String getViewModelKey() {
        return (String) dagger.internal.Preconditions.checkNotNullFromProvides(PushLpViewModelName.getClassName());
    }
}
