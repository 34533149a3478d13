/*
 * Non-instantiable holder returning the video ad dialog view model's fully qualified class name.
 */
package com.lanretix.pass.launcher.ui.ad.video;

public final class VideoAdViewModelName {
    private VideoAdViewModelName() {
    }

    public static String getViewModelClassName() {
        return "com.lanretix.pass.launcher.ui.ad.video.BranodexAdVideoFullScreenDialogViewModel";
    }
}
