package com.lanretix.pass.launcher.ui.ad.video;

import zf.a_2;

/**
 * Each get call returns the ViewModel class name string.
 */
public final class VideoAdViewModelNameProvider implements a_2 {
    public static String loadViewModelClass() {
        return (String) wf.b_2.d(VideoAdViewModelName.getViewModelClassName());
    }

    @Override
    public String get() {
        return loadViewModelClass();
    }
}
