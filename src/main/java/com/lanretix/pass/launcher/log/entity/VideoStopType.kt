/*
 * Ways video playback can stop, plus one process-wide settable slot for a value.
 */
package com.lanretix.pass.launcher.log.entity

enum class VideoStopType {
    manual, drop, finished, tab_swipe, list_scroll;

    companion object {
        var videoStopType: VideoStopType? = null
            get() = field
            set(value) { field = value }
    }
}
