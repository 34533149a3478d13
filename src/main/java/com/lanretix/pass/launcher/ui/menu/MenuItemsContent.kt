/*
 * Draws one menu row per index inside a lazy list, passing its view and click callbacks to
 * MenuItem and adding a thin divider under rows for which isGroupedNavigationRow holds.
 */
package com.lanretix.pass.launcher.ui.menu

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanretix.pass.launcher.entity.MenuContract.MenuRow
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.getColor

class MenuItemsContent(
    private val items: List<MenuRow>,
    private val onViewItem: (MenuRow, Int) -> Unit,
    private val onClick: (MenuRow, Int) -> Unit,
    private val shouldDisplayPonkatsuMissionBanner: Boolean,
    private val dirty: Int, private val rows: List<MenuRow>
) {
    @Composable
    fun LazyItemScope.drawRow(index: Int) {
        // items[index] throws when index falls outside items, so callers must pass indices within
        // it.
        val row = items[index]
        MenuItem(row, index, onViewItem, onClick, shouldDisplayPonkatsuMissionBanner)
        // The divider test reads rows, not items, at the same index. The divider color follows the
        // current dark-theme setting, and it is inset 10dp on each side.
        if (isGroupedNavigationRow(rows, index)) {
            Divider(
                color = AppColor.BASE_LINE.getColor(isSystemInDarkTheme()),
                thickness = 0.5.dp,
                modifier = Modifier.padding(start = 10.dp, end = 10.dp)
            )
        }
    }
}
