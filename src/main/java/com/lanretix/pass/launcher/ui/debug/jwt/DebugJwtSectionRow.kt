/*
 * Draws one full-width section header for the debug JWT list: a themed background with 8dp
 * vertical padding and the section title inset 24dp from the start.
 */
package com.lanretix.pass.launcher.ui.debug.jwt

import com.lanretix.pass.launcher.ui.composable.getColor
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.lanretix.pass.launcher.entity.DebugJwtContract.DebugJwtRow
import com.lanretix.pass.launcher.ui.composable.AppColor

@Composable
fun DebugJwtSectionRow(
    row: DebugJwtRow.DebugJwtSection,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColor.LIST_ROW_BACKGROUND.getColor(isSystemInDarkTheme()))
            .padding(
                horizontal = 0.dp,
                vertical = 8.dp,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            modifier = Modifier.padding(start = 24.dp),
            text = row.title,
            fontSize = with(LocalDensity.current) { 18.dp.toSp() },
            color = AppColor.AU_ORANGE_MONO.getColor(isSystemInDarkTheme()),
        )
    }
}
