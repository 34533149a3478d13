/*
 * Video ad view that extends the normal video ad view by tracking the playback position while the
 * video plays.
 */
package com.lanretix.pass.launcher.ui.tab.viewholder

import android.content.Context
import android.util.AttributeSet

class BranodexLargeVideoAdView : BranodexNormalVideoAdView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * The superclass handles the state change first. Position updates then start on play and stop
     * whenever isPlaying turns false.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        if (isPlaying) {
            // 再生中は position を更新
            startUpdatePosition()
        } else {
            // 再生停止時は position 更新をキャンセル
            stopUpdatePosition()
        }
    }

}
