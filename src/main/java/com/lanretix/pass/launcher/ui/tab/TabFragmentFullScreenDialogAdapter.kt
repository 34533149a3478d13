/*
 * Forwards the Boolean flag unchanged to TabViewModel.setAdHeaderVideoDialog.
 */
package com.lanretix.pass.launcher.ui.tab

internal class TabFragmentFullScreenDialogAdapter(
    private val receiver: TabViewModel
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        receiver.setAdHeaderVideoDialog(p1)
    }
}
