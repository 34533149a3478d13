/*
 * Bound reference of arity one that hands each AdPlayerEvent to a TabViewModel's onTabAdEvent, in
 * the same way as OnChangeBranodexVideoAdPlayStateFunction.
 */
package com.lanretix.pass.launcher.ui.tab

import com.lanretix.pass.launcher.ui.tab.viewholder.AdPlayerEvent
import kotlin.jvm.internal.FunctionReference

private class OnChangeBranodexVideoAdPlayStateFunctionB(receiver: Any?) :
    FunctionReference(
        1,
        receiver,
        TabViewModel::class.java,
        "onChangeBranodexVideoAdPlayState",
        "onChangeBranodexVideoAdPlayState(Lcom/lanretix/pass/launcher/ui/tab/viewholder/BranodexVideoAdPlayStateEvent;)V",
        0
    ),
    Function1<AdPlayerEvent, Any?> {
    /**
     * Casting the receiver on each call means any receiver other than a TabViewModel fails with
     * ClassCastException.
     */
    override fun invoke(item: AdPlayerEvent) =
        ( receiver as TabViewModel).onTabAdEvent(item)
}
