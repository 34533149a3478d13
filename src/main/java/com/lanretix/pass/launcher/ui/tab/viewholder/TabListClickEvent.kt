/*
 * Closed set of click events a tab list row can emit, each carrying the row item and the ad video
 * play state.
 */
package com.lanretix.pass.launcher.ui.tab.viewholder

import android.content.Intent
import com.lanretix.pass.launcher.data.TabListRowItem
import com.lanretix.pass.launcher.log.entity.AdClick

sealed class TabListClickEvent {
    data class OnClickContentView(
        val tabListRowItem: TabListRowItem,
        val adVideoPlayState: AdClick.VideoPlayState,
        val adClickPlace: AdClick.AdContentType
    ): TabListClickEvent()

    /**
     * onActivityResult takes a Boolean, an Int and a Long supplied by whoever handles the event.
     */
    data class OnClickVideoView(
        val tabListRowItem: TabListRowItem,
        val currentPosition: Long,
        val startTime: Long?,
        val isLargeAd: Boolean,
        val sessionId: String,
        val adVideoPlayState: AdClick.VideoPlayState,
        val onActivityResult: (Boolean, Int, Long) -> Unit
    ): TabListClickEvent()
}
