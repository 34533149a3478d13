/*
 * Replays impressions recorded while the tab was invisible, rows first and then carousel items,
 * and clears both records once both have been replayed.
 */
package com.lanretix.pass.launcher.ui.tab

class RefreshRowsCoroutine(
    private val model: TabViewModel,
    private val isShowTutorial: Boolean
) {

    suspend operator fun invoke() {
        // Each loop holds that collection's own lock, so any code that locks the same collection
        // waits until the replay is done. Clearing comes after both loops, so nothing is dropped
        // before it is replayed.
        synchronized(model.viewedItemsDuringInvisible) {
            for (row in model.viewedItemsDuringInvisible) {
                model.onItemShown(
                    row.first,
                    row.second,
                    isShowTutorial
                )
            }
        }
        synchronized(model.viewedCarouselItemsDuringInvisible) {
            for (item in model.viewedCarouselItemsDuringInvisible) {
                model.onCarouselItemImpression(item)
            }
        }
        model.clearViewedItems()
    }
}
