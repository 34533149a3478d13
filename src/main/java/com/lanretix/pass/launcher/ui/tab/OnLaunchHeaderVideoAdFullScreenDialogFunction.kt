/*
 * Bound reference of arity one that forwards a Boolean to the view model's setAdHeaderVideoDialog,
 * casting the receiver to TabViewModel on each call.
 */
package com.lanretix.pass.launcher.ui.tab

import kotlin.jvm.internal.FunctionReference

private class OnLaunchHeaderVideoAdFullScreenDialogFunction(receiver: Any?) :
    FunctionReference(
        1,
        receiver,
        TabViewModel::class.java,
        "onLaunchHeaderVideoAdFullScreenDialog",
        "onLaunchHeaderVideoAdFullScreenDialog(Z)V",
        0
    ),
    Function1<Boolean, Any?> {
    override fun invoke(item: Boolean) =
        (receiver as TabViewModel).setAdHeaderVideoDialog(item)
}
