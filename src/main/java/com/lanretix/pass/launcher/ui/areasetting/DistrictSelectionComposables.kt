/*
 * Holds two fixed composable lambdas meant to be LazyColumn items. Each draws the same label text
 * and then a 0.5 dp divider in the base line color for the current theme.
 */
package com.lanretix.pass.launcher.ui.areasetting

import com.lanretix.pass.launcher.ui.composable.getColor
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.lanretix.pass.launcher.ui.composable.AppColor

internal object DistrictSelectionComposables {
    /**
     * Shows the label as a current-setting row.
     */
    val lambda1: @Composable (LazyItemScope.() -> Unit) = {
        CurrentSettingRow(currentSetting = "現在地")
        Divider(
            color = AppColor.BASE_LINE.getColor(isSystemInDarkTheme()),
            thickness = 0.5.dp
        )
    }
    /**
     * Shows the same label as a section header instead of a tappable row.
     */
    val lambda2: @Composable (LazyItemScope.() -> Unit) = {
        AreaSettingSection(title = "現在地")
        Divider(
            color = AppColor.BASE_LINE.getColor(isSystemInDarkTheme()),
            thickness = 0.5.dp
        )
    }
}
