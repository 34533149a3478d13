/*
 * Hands each ad player event straight to TabViewModel.onTabAdEvent, with nothing changed.
 */
package com.lanretix.pass.launcher.ui.tab

import com.lanretix.pass.launcher.ui.tab.viewholder.AdPlayerEvent

internal class TabFragmentPlayStateAdapter(
    private val receiver: TabViewModel
) : (AdPlayerEvent) -> Unit {
    override fun invoke(p1: AdPlayerEvent) {
        receiver.onTabAdEvent(p1)
    }
}
