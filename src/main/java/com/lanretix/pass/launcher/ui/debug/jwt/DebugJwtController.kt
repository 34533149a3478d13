/*
 * Renders header and item rows as Epoxy models with their list position, from a list that only
 * rebuildRows replaces before requesting a build. Tapping an item row asks the view model to
 * delete it, while header rows take no clicks.
 */
package com.lanretix.pass.launcher.ui.debug.jwt

import com.airbnb.epoxy.EpoxyController
import views.DebugJwtHeaderModel
import views.DebugJwtItemModel

class DebugJwtController(
    val viewModel: DebugJwtViewModel
) : EpoxyController() {

    private var rows = listOf<DebugJwtRow>()

    override fun buildModels() {
        rows.forEachIndexed { index, row ->
            when (row) {
                is DebugJwtRow.DebugJwtHeaderRow -> {
                    add(DebugJwtHeaderModel().apply {
                        // index is the row's position in rows, so inserting or deleting a row
                        // changes it for every later row.
                        index(index)
                        header(row)
                    })
                }

                is DebugJwtRow.DebugJwtItemRow -> {
                    add(DebugJwtItemModel().apply {
                        index(index)
                        item(row)
                        onClick { _ ->
                            viewModel.deleteItem(row)
                        }
                    })
                }
            }
        }
    }

    fun rebuildRows(newRows: List<DebugJwtRow>) {
        rows = newRows
        requestModelBuild()
    }
}
