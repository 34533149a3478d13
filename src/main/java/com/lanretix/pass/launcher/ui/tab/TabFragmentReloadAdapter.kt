/*
 * Calls TabViewModel.onAction on each invocation; the tab page uses it as its reload action.
 */
package com.lanretix.pass.launcher.ui.tab

internal class TabFragmentReloadAdapter(
    private val receiver: TabViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.onAction()
    }
}
