/*
 * Bound callable reference of arity two that routes an item click on a TabFragment to
 * onArticleClicked.
 */
package com.lanretix.pass.launcher.ui.tab

import com.lanretix.pass.launcher.entity.ListItem
import com.lanretix.pass.launcher.data.TabListRowItem
import kotlin.jvm.internal.FunctionReference

private class OnClickedItemFunction(receiver: Any?) :
    FunctionReference(
        2,
        receiver,
        TabFragment::class.java,
        "onClickedItem",
        "onClickedItem(Lcom/lanretix/pass/launcher/entity/ListItem;Lcom/lanretix/pass/launcher/entity/TabListRowItem;)V",
        0
    ),
    Function2<ListItem, TabListRowItem, Any?> {
    /**
     * The ListItem and its TabListRowItem are both non-null here and pass through in order, and a
     * receiver other than a TabFragment throws ClassCastException on the cast.
     */
    override fun invoke(item: ListItem, integer: TabListRowItem) =
        ( receiver as TabFragment).onArticleClicked(item, integer)
}
