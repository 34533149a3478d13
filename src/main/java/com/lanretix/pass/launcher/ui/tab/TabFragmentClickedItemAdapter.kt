/*
 * Forwards a clicked list item and its row item to TabFragment.onArticleClicked, unchanged and in
 * the same order.
 */
package com.lanretix.pass.launcher.ui.tab

import com.lanretix.pass.launcher.entity.ListItem
import com.lanretix.pass.launcher.data.TabListRowItem

internal class TabFragmentClickedItemAdapter(
    private val receiver: TabFragment
) : (ListItem, TabListRowItem) -> Unit {
    override fun invoke(p1: ListItem, p2: TabListRowItem) {
        receiver.onArticleClicked(p1, p2)
    }
}
