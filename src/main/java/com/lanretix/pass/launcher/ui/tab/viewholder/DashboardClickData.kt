/*
 * Immutable value pairing a DashBoardType with an integer list position.
 */
package com.lanretix.pass.launcher.ui.tab.viewholder

import com.lanretix.pass.launcher.entity.DashBoardType

data class DashboardClickData(val type: DashBoardType, val position: Int)
