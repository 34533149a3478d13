/*
 * Wraps a clicked row and its position into a positioned item and passes it to the model's click
 * handler with a callback that does nothing.
 */
package com.lanretix.pass.launcher.ui.tab

import com.lanretix.pass.launcher.data.TabListRowItem
import com.lanretix.pass.launcher.ui.ItemListAdapter

class ItemClickCoroutine(
    private val model: TabViewModel,
    private val item: TabListRowItem,
    private val position: Int
) {

    suspend operator fun invoke() {
        model.onItemClicked(
            ItemListAdapter.PositionedItem(item, position)
        ) { _, _ -> }
    }
}
