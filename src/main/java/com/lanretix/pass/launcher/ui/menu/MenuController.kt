/*
 * Turns a list of MenuRow values into Epoxy models and sends row clicks and visibility back to
 * MenuViewModel. setMenuRows stores a new list and requests a rebuild, and buildModels then walks
 * it in order, picking a model per row kind. Choice and Link rows share the choice model, and
 * Header rows get no callbacks.
 */
package com.lanretix.pass.launcher.ui.menu

import com.airbnb.epoxy.EpoxyController
import com.lanretix.pass.launcher.extension.FeatureFlags

class MenuController(
    val viewModel: MenuViewModel
) : EpoxyController() {
    /**
     * Starts empty, so a build before the first setMenuRows call adds no models.
     */
    private var rows = emptyList<MenuRow>()

    override fun buildModels() {
        // Header rows are counted in i, so the index passed to the view model is the row's
        // position in the full list.
        rows.onEachIndexed { i, row ->
            when (row) {
                is MenuRow.Toggle -> {
                    switchRow {
                        id(row.id())
                        rowData(row)
                        onClick { _ ->
                            viewModel.onRowClick(row, i)
                        }
                        // 0 is the visible state
                        onVisibilityStateChanged { _, _, state ->
                            if (state == 0) viewModel.onRowChecked(row, i)
                        }
                    }
                }

                is MenuRow.Choice -> {
                    choiceRow {
                        id(row.id())
                        selectable(row)
                        onClick { _ ->
                            viewModel.onRowClick(row, i)
                        }
                        onVisibilityStateChanged { _, _, state ->
                            if (state == 0) viewModel.onRowChecked(row, i)
                        }

                        // The flag is read on every build, so a change shows only after the next
                        // rebuild.
                        if (FeatureFlags.isSubtitleEnabled()) {
                            subtitle(row.value.targetValue)
                        }
                    }
                }

                is MenuRow.Header -> {
                    headerRow {
                        id(row.id())
                        headerData(row)
                    }
                }

                is MenuRow.Link -> {
                    // The subtitle here comes from the title rather than from a value.
                    choiceRow {
                        id(row.id())
                        selectable(row)
                        onClick { _ ->
                            viewModel.onRowClick(row, i)
                        }
                        onVisibilityStateChanged { _, _, state ->
                            if (state == 0) viewModel.onRowChecked(row, i)
                        }

                        if (FeatureFlags.isSubtitleEnabled()) {
                            subtitle(row.title)
                        }
                    }
                }
            }
        }
    }

    fun setMenuRows(menuRows: List<MenuRow>) {
        rows = menuRows
        // Replacing rows alone does not update the screen; this call triggers buildModels again.
        requestModelBuild()
    }
}
