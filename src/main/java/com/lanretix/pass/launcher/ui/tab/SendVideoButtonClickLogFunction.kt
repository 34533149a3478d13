/*
 * Bound reference of arity one that hands a VideoButtonClick to a TabViewModel's
 * onVideoButtonClicked.
 */
package com.lanretix.pass.launcher.ui.tab

import com.lanretix.pass.launcher.log.entity.VideoButtonClick
import kotlin.jvm.internal.FunctionReference

private class SendVideoButtonClickLogFunction(receiver: Any?) :
    FunctionReference(
        1,
        receiver,
        TabViewModel::class.java,
        "sendVideoButtonClickLog",
        "sendVideoButtonClickLog(Lcom/lanretix/pass/launcher/log/entity/VideoButtonClick;)V",
        0
    ),
    Function1<VideoButtonClick, Any?> {
    /**
     * The receiver is cast on each call, so any receiver other than a TabViewModel throws
     * ClassCastException.
     */
    override fun invoke(item: VideoButtonClick) =
        ( receiver as TabViewModel).onVideoButtonClicked(item)
}
