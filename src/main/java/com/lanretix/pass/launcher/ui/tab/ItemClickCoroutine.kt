package com.lanretix.pass.launcher.ui.tab

import com.lanretix.pass.launcher.data.TabListRowItem

class ItemClickCoroutine(
    private val model: TabViewModel,
    private val item: TabListRowItem,
    private val position: Int
) {

    suspend operator fun invoke() {
        // Forwards the click with its adapter position unchanged.
        model.onItemClicked(
            item,
            position
        )
    }
}
