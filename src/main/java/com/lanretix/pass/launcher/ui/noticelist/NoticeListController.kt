/*
 * Shows notices as Epoxy models keyed by notice id. Each model reports clicks and becoming visible
 * to the view model, together with the row and its position.
 */
package com.lanretix.pass.launcher.ui.noticelist

import com.airbnb.epoxy.EpoxyController
import com.lanretix.pass.launcher.NoticeItemModel_

class NoticeListController(
    val viewModel: NoticeListViewModel
) : EpoxyController() {

    private var rows: List<NoticeRow> = emptyList()

    /**
     * The index passed to the view model is the row's position in the list at the time of this
     * build.
     */
    override fun buildModels() {
        rows.forEachIndexed { index, row ->
            NoticeItemModel_()
                .id(row.notice.id)
                .row(row)
                .clickListener { _ -> viewModel.onNoticeClick(row, index) }
                .onVisibilityStateChanged { _, _, visibilityState ->
                    // 0 is the state in which the item became visible
                    if (visibilityState == 0) {
                        // This runs each time the callback reports state 0, so one notice can
                        // trigger it more than once.
                        viewModel.onNoticeVisible(row, index)
                    }
                }
                .addTo(this)
        }
    }

    fun setRowItems(rowItems: List<NoticeRow>) {
        rows = rowItems
        requestModelBuild()
    }
}
