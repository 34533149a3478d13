/*
 * Supplies that class name as a Provider, passing it through Dagger's not-null check, which throws
 * if a provides method yields null.
 */
package com.lanretix.pass.launcher.ui.ad.video;

import javax.inject.Provider;

public final class VideoAdViewModelNameProvider implements Provider {
    public static String loadViewModelClass() {
        return (String) dagger.internal.Preconditions.checkNotNullFromProvides(VideoAdViewModelName.getViewModelClassName());
    }

    @Override
    public String get() {
        return loadViewModelClass();
    }
}
