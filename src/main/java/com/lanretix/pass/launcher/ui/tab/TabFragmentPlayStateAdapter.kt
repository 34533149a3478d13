package com.lanretix.pass.launcher.ui.tab

import com.lanretix.pass.launcher.ui.tab.viewholder.BranodexVideoAdPlayStateEvent

/**
 * Sends play state changes straight to the view model, bypassing the fragment.
 */
internal class TabFragmentPlayStateAdapter(
    private val receiver: TabViewModel
) : (BranodexVideoAdPlayStateEvent) -> Unit {
    override fun invoke(p1: BranodexVideoAdPlayStateEvent) {
        receiver.onChangeBranodexVideoAdPlayState(p1)
    }
}
