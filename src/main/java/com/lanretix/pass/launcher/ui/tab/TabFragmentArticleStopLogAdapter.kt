/*
 * Adapts a five-argument article video stop callback to TabFragment.onArticleVideoStopped, passing
 * the arguments on in the same order.
 */
package com.lanretix.pass.launcher.ui.tab

import com.lanretix.pass.launcher.data.TabListRowItem
import com.lanretix.pass.launcher.log.entity.VideoStopType

internal class TabFragmentArticleStopLogAdapter(
    private val receiver: TabFragment
) : (Int, Int, String, TabListRowItem, VideoStopType?) -> Unit {
    override fun invoke(
        p1: Int,
        p2: Int,
        p3: String,
        p4: TabListRowItem,
        p5: VideoStopType?
    ) {
        // Only the second argument changes: it is widened from Int to Long for the receiver.
        receiver.onArticleVideoStopped(
            p1, p2.toLong(), p3, p4, p5
        )
    }
}
