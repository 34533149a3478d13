/*
 * Bound reference of arity six that forwards a list video start event to a TabFragment's
 * onArticleVideoStarted.
 */
package com.lanretix.pass.launcher.ui.tab

import com.lanretix.pass.launcher.data.TabListRowItem
import kotlin.jvm.internal.FunctionReference

private class SendArticleVideoStartedLogFunction(receiver: Any?) :
    FunctionReference(
        6,
        receiver,
        TabFragment::class.java,
        "sendArticleVideoStartedLog",
        "sendArticleVideoStartedLog(IILjava/lang/String;Lcom/lanretix/pass/launcher/entity/TabListRowItem;JJ)V",
        0
    ),
    Function6<Int, Int, String, TabListRowItem, Long, Long, Any?> {
    /**
     * The second Int is widened to Long before the call, so 12 becomes 12L, and the other five
     * arguments pass through unchanged.
     */
    override fun invoke(item: Int, integer: Int, p2: String, p3: TabListRowItem, p4: Long, p5: Long) =
        ( receiver as TabFragment).onArticleVideoStarted(item, integer.toLong(), p2, p3, p4, p5)
}
