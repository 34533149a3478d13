package com.lanretix.pass.launcher.ui.tab

import com.lanretix.pass.launcher.data.TabListRowItem
import com.lanretix.pass.launcher.log.entity.VideoAdEventLogType
import com.lanretix.pass.launcher.log.entity.VideoStartType
import com.lanretix.pass.launcher.log.entity.VideoStopType

/**
 * Passes all nine arguments on in order. Nullable ones stay null, and no defaults are filled in.
 */
internal class TabFragmentHeaderVideoLogAdapter(
    private val receiver: TabViewModel
) : (VideoAdEventLogType, Int, TabListRowItem?, Int?, VideoStartType?, Int, Int?, String?, VideoStopType?) -> Unit {
    override fun invoke(
        p1: VideoAdEventLogType,
        p2: Int,
        p3: TabListRowItem?,
        p4: Int?,
        p5: VideoStartType?,
        p6: Int,
        p7: Int?,
        p8: String?,
        p9: VideoStopType?
    ) {
        receiver.sendHeaderVideoLog(
            p1, p2, p3, p4, p5, p6, p7, p8, p9
        )
    }
}
