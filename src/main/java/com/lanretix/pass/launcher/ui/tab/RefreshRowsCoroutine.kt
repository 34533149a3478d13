package com.lanretix.pass.launcher.ui.tab

class RefreshRowsCoroutine(
    private val model: TabViewModel,
    private val isShowTutorial: Boolean
) {

    suspend operator fun invoke() {
        // Each list is locked only while it is walked, so writers using the same lock cannot
        // change it mid-loop.
        synchronized(model.tabRowItems) {
            for (row in model.tabRowItems) {
                model.onItemShown(
                    row.first,
                    row.second,
                    isShowTutorial
                )
            }
        }
        synchronized(model.carouselRowItems) {
            for (item in model.carouselRowItems) {
                model.onCarouselItemImpression(item)
            }
        }
        // This runs after both passes and outside both locks.
        model.onRowsRefreshed()
    }
}
