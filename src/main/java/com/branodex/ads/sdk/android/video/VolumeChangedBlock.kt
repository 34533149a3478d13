/*
 * Passes a volume change on to the view's video ad listener, if one is set.
 */
package com.branodex.ads.sdk.android.video

internal class VolumeChangedBlock(
    private val view: BranodexVideoAdView,
    private val volume: Float,
) {

    fun run() {
        view.videoAdListener?.onVolumeChanged(volume)
    }
}
