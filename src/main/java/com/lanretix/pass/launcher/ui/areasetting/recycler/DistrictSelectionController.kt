/*
 * Builds the district list as Epoxy models from rows set by setRowItems, with a header model for
 * each header row and a selectable item for each district. A click on an item hands its row to the
 * view model's onDistrictSelected.
 */
package com.lanretix.pass.launcher.ui.areasetting.recycler

import com.airbnb.epoxy.EpoxyController
import com.lanretix.pass.launcher.HeaderModel_
import com.lanretix.pass.launcher.SelectableItemModel_
import com.lanretix.pass.launcher.ui.areasetting.DistrictRow
import com.lanretix.pass.launcher.ui.areasetting.DistrictSelectionViewModel

class DistrictSelectionController(
    private val viewModel: DistrictSelectionViewModel
): EpoxyController() {

    private var rows: List<DistrictRow> = emptyList()

    override fun buildModels() {
        rows.forEachIndexed { index, row ->
            when (row) {
                is DistrictRow.Header -> {
                    // The header id is the row index, so it changes whenever rows before the
                    // header are added or removed.
                    HeaderModel_()
                        .id(index)
                        .title(row.title)
                        .addTo(this)
                }
                is DistrictRow.Item -> {
                    // The item id comes from the district, so an item keeps its id when the rows
                    // around it shift.
                    SelectableItemModel_()
                        .id(row.district.id)
                        .name(row.district.name)
                        .clickListener { _ ->
                            viewModel.onDistrictSelected(row)
                        }
                        .addTo(this)
                }
            }
        }
    }

    fun setRowItems(rowItems: List<DistrictRow>) {
        // The list reference is stored as given, not copied.
        rows = rowItems
        requestModelBuild()
    }
}
