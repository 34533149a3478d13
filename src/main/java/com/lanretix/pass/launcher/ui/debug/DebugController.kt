/*
 * Builds debug screen models from the view model's current rows value, choosing a header, action
 * or switch model by row type and passing each one its list position. Nothing is added when that
 * value is null. Action row taps go to onRowClick, and switch rows pass their checked state to
 * setSwitch.
 */
package com.lanretix.pass.launcher.ui.debug

import androidx.appcompat.widget.SwitchCompat
import com.airbnb.epoxy.EpoxyController
import views.DebugActionModel
import views.DebugHeaderModel
import views.DebugSwitchModel
import com.lanretix.pass.launcher.R

class DebugController(
    val viewModel: DebugViewModel
) : EpoxyController() {

    override fun buildModels() {
        viewModel.rows().value?.forEachIndexed { index, debugRow ->
            when (debugRow) {
                is DebugRow.DebugHeaderRow -> {
                    add(DebugHeaderModel().apply {
                        index(index)
                        row(debugRow)
                    })
                }

                is DebugRow.DebugActionRow -> {
                    add(DebugActionModel().apply {
                        index(index)
                        row(debugRow)
                        onClick { _ ->
                            viewModel.onRowClick(debugRow)
                        }
                    })
                }

                is DebugRow.DebugSwitchRow -> {
                    add(DebugSwitchModel().apply {
                        index(index)
                        row(debugRow)
                        onClick { view ->
                            // スイッチ本体のタップのみ反映する
                            if (view.id == R.id.debugSwitch) {
                                // The cast is reached only when the id matches the switch. A
                                // switch toggles before its click listener runs, so isChecked
                                // already holds the new state.
                                viewModel.setSwitch(debugRow, (view as SwitchCompat).isChecked)
                            }
                        }
                    })
                }
            }
        }
    }
}
