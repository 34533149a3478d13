/*
 * Builds push-setting models from rows given to setPushSettingRows, with a header model for each
 * header row and a switch model for each toggle row. Taps on a switch are passed to the view
 * model's onToggleClick along with that row.
 */
package com.lanretix.pass.launcher.ui.pushsetting

import com.airbnb.epoxy.EpoxyController
import com.lanretix.pass.launcher.PushSettingHeaderModel_
import com.lanretix.pass.launcher.PushSwitchModel_

class PushSettingController(
    val viewModel: PushSettingViewModel
) : EpoxyController() {

    private var rows: List<PushSettingRow> = emptyList()

    override fun buildModels() {
        rows.forEachIndexed { index, row ->
            when (row) {
                is PushSettingRow.Header -> {
                    PushSettingHeaderModel_()
                        .id(index)
                        .row(row)
                        .addTo(this)
                }
                is PushSettingRow.Toggle -> {
                    // Headers and toggles both use the row position as their id, so inserting a
                    // row shifts the ids of every row after it.
                    PushSwitchModel_()
                        .id(index)
                        .row(row)
                        .clickListener { _, _, _, _ ->
                            viewModel.onToggleClick(row);
                        }
                        .addTo(this)
                }
            }
        }
    }

    fun setPushSettingRows(pushSettingRows: List<PushSettingRow>) {
        rows = pushSettingRows
        // This schedules buildModels to run on the new rows, and Epoxy then updates only the
        // models that changed.
        requestModelBuild()
    }
}
