/*
 * Bound reference of arity nine that forwards header video log data to a TabViewModel's
 * logVideoEvent without changing any argument.
 */
package com.lanretix.pass.launcher.ui.tab

import com.lanretix.pass.launcher.data.TabListRowItem
import com.lanretix.pass.launcher.log.entity.VideoEventType
import com.lanretix.pass.launcher.log.entity.VideoPlayType
import com.lanretix.pass.launcher.log.entity.VideoStopType
import kotlin.jvm.internal.FunctionReference

private class SendHeaderVideoLogFunction(receiver: Any?) :
    FunctionReference(
        9,
        receiver,
        TabViewModel::class.java,
        "sendHeaderVideoLog",
        "sendHeaderVideoLog(Lcom/lanretix/pass/launcher/log/entity/VideoAdEventLogType;ILcom/lanretix/pass/launcher/entity/TabListRowItem;Ljava/lang/Integer;Lcom/lanretix/pass/launcher/log/entity/VideoStartType;ILjava/lang/Integer;Ljava/lang/String;Lcom/lanretix/pass/launcher/log/entity/VideoStopType;)V",
        0
    ),
    Function9<VideoEventType, Int, TabListRowItem?, Int?, VideoPlayType?, Int, Int?, String?, VideoStopType?, Any?> {
    /**
     * Arguments keep their order from p1 to p9. The event type and both plain Ints must be
     * present, while the row item, the two boxed Ints, the play type, the string and the stop type
     * may be null.
     */
    override fun invoke(
        p1: VideoEventType,
        p2: Int,
        p3: TabListRowItem?,
        p4: Int?,
        p5: VideoPlayType?,
        p6: Int,
        p7: Int?,
        p8: String?,
        p9: VideoStopType?
    ) = (receiver as TabViewModel).logVideoEvent(
        p1,
        p2,
        p3,
        p4,
        p5,
        p6,
        p7,
        p8,
        p9
    )
}
