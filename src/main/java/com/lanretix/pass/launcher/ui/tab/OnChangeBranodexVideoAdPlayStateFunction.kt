package com.lanretix.pass.launcher.ui.tab

import com.lanretix.pass.launcher.ui.tab.viewholder.BranodexVideoAdPlayStateEvent
import kotlin.jvm.internal.FunctionReference

/**
 * Same target and signature as the B and C variants. It forwards one play-state event to the
 * TabViewModel receiver.
 */
private class OnChangeBranodexVideoAdPlayStateFunction(receiver: Any?) :
    FunctionReference(
        1,
        receiver,
        TabViewModel::class.java,
        "onChangeBranodexVideoAdPlayState",
        "onChangeBranodexVideoAdPlayState(Lcom/lanretix/pass/launcher/ui/tab/viewholder/BranodexVideoAdPlayStateEvent;)V",
        0
    ),
    Function1<BranodexVideoAdPlayStateEvent, Unit> {
    override fun invoke(item: BranodexVideoAdPlayStateEvent) =
        ( receiver as TabViewModel).onChangeBranodexVideoAdPlayState(item)
}
