/*
 * Maps prefecture rows to Epoxy models, with a header for each header row and a selectable item
 * for each prefecture. Item clicks report the clicked row to the view model. Each call to
 * setRowItems replaces all rows and triggers a full rebuild.
 */
package com.lanretix.pass.launcher.ui.areasetting.recycler

import com.airbnb.epoxy.EpoxyController
import com.lanretix.pass.launcher.HeaderModel_
import com.lanretix.pass.launcher.SelectableItemModel_
import com.lanretix.pass.launcher.ui.areasetting.PrefectureRow
import com.lanretix.pass.launcher.ui.areasetting.PrefectureSelectionViewModel

class PrefectureSelectionController(
    private val viewModel: PrefectureSelectionViewModel
): EpoxyController() {

    /**
     * These are the rows shown by the latest build, and the next build replaces all of them.
     */
    private var rows: List<PrefectureRow> = emptyList()

    override fun buildModels() {
        rows.forEachIndexed { index, row ->
            when (row) {
                is PrefectureRow.Header -> {
                    HeaderModel_()
                        .id(index)
                        .title(row.title)
                        .addTo(this)
                }
                is PrefectureRow.Item -> {
                    // The click listener captures this row, so after a rebuild the listeners refer
                    // to the rows that setRowItems passed in most recently.
                    SelectableItemModel_()
                        .id(row.prefecture.id)
                        .name(row.prefecture.name)
                        .clickListener { _ ->
                            viewModel.onPrefectureSelected(row)
                        }
                        .addTo(this)
                }
            }
        }
    }

    /**
     * requestModelBuild schedules buildModels instead of running it here. The rebuilt models are
     * then diffed against the current ones.
     */
    fun setRowItems(rowItems: List<PrefectureRow>) {
        rows = rowItems
        requestModelBuild()
    }
}
