/*
 * Turns city rows into Epoxy models, with a header model for each header row and a selectable item
 * for each city. Clicking a city passes its row to the view model. setRowItems stores new rows and
 * schedules a rebuild that runs buildModels.
 */
package com.lanretix.pass.launcher.ui.areasetting.recycler

import com.airbnb.epoxy.EpoxyController
import com.lanretix.pass.launcher.CityHeaderModel_
import com.lanretix.pass.launcher.SelectableItemModel_
import com.lanretix.pass.launcher.ui.areasetting.CityRow
import com.lanretix.pass.launcher.ui.areasetting.CitySelectionViewModel

class CitySelectionController(
    private val viewModel: CitySelectionViewModel
): EpoxyController() {

    /**
     * This is empty until setRowItems is first called, so a build before that shows nothing.
     */
    private var rows: List<CityRow> = emptyList()

    override fun buildModels() {
        rows.forEachIndexed { index, row ->
            when (row) {
                is CityRow.Header -> {
                    // The header id is its position in rows, so a header that moves gets a new id
                    // and Epoxy treats it as a different item.
                    CityHeaderModel_()
                        .id(index)
                        .title(row.title)
                        .addTo(this)
                }
                is CityRow.Item -> {
                    SelectableItemModel_()
                        .id(row.city.id)
                        .name(row.city.name)
                        .clickListener { _ ->
                            viewModel.onCitySelected(row)
                        }
                        .addTo(this)
                }
            }
        }
    }

    fun setRowItems(rowItems: List<CityRow>) {
        rows = rowItems
        // Epoxy calls buildModels later and diffs the new models by id against those on screen.
        requestModelBuild()
    }
}
