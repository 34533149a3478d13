/*
 * Bound callable reference of arity three that forwards to finishAction on a TabFragment receiver.
 */
package com.lanretix.pass.launcher.ui.tab

import com.lanretix.pass.launcher.data.TabListRowItem
import kotlin.jvm.internal.FunctionReference

private class FinishActionFunction(receiver: Any?) :
    FunctionReference(
        3,
        receiver,
        TabFragment::class.java,
        "finishAction",
        "finishAction(ILcom/lanretix/pass/launcher/entity/TabListRowItem;I)V",
        0
    ),
    Function3<Int, TabListRowItem?, Int, Any?> {
    /**
     * The receiver is cast on each call, so a receiver that is not a TabFragment throws
     * ClassCastException, and the nullable row item passes through unchanged.
     */
    override fun invoke(item: Int, integer: TabListRowItem?, p2: Int) =
        ( receiver as TabFragment).finishAction(item, integer, p2)
}
