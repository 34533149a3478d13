/*
 * Bound reference of arity five that forwards a list video stop event to a TabFragment's
 * onArticleVideoStopped.
 */
package com.lanretix.pass.launcher.ui.tab

import com.lanretix.pass.launcher.data.TabListRowItem
import com.lanretix.pass.launcher.log.entity.VideoStopType
import kotlin.jvm.internal.FunctionReference

private class SendArticleVideoStoppedLogFunction(receiver: Any?) :
    FunctionReference(
        5,
        receiver,
        TabFragment::class.java,
        "sendArticleVideoStoppedLog",
        "sendArticleVideoStoppedLog(IILjava/lang/String;Lcom/lanretix/pass/launcher/entity/TabListRowItem;Lcom/lanretix/pass/launcher/log/entity/VideoStopType;)V",
        0
    ),
    Function5<Int, Int, String, TabListRowItem, VideoStopType?, Any?> {
    /**
     * The second Int is widened to Long, so 7 becomes 7L, and the stop type may be null and is
     * passed on as it is. A receiver that is not a TabFragment throws ClassCastException.
     */
    override fun invoke(item: Int, integer: Int, p2: String, p3: TabListRowItem, p4: VideoStopType?) =
        ( receiver as TabFragment).onArticleVideoStopped(item, integer.toLong(), p2, p3, p4)
}
