package com.lanretix.pass.launcher.ui.tab

import com.lanretix.pass.launcher.data.TabListRowItem
import com.lanretix.pass.launcher.log.entity.VideoEventType
import com.lanretix.pass.launcher.log.entity.VideoPlayType
import com.lanretix.pass.launcher.log.entity.VideoStopType

/**
 * Passes all nine arguments on in order to logVideoEvent. Nullable ones stay null, except the
 * watch time, which logVideoEvent takes as a plain Int: a missing one is passed as 0.
 */
internal class TabFragmentHeaderVideoLogAdapter(
    private val receiver: TabViewModel
) : (VideoEventType, Int, TabListRowItem?, Int?, VideoPlayType?, Int?, Int?, String?, VideoStopType?) -> Unit {
    override fun invoke(
        p1: VideoEventType,
        p2: Int,
        p3: TabListRowItem?,
        p4: Int?,
        p5: VideoPlayType?,
        p6: Int?,
        p7: Int?,
        p8: String?,
        p9: VideoStopType?
    ) {
        receiver.logVideoEvent(
            p1, p2, p3, p4, p5, p6 ?: 0, p7, p8, p9
        )
    }
}
