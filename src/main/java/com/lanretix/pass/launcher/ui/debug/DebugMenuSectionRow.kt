/*
 * Draws a full-width section header that shows only a title, and the debug list uses it for
 * SectionRow entries.
 */
package com.lanretix.pass.launcher.ui.debug

import com.lanretix.pass.launcher.ui.composable.getColor
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanretix.pass.launcher.ui.composable.AppColor

@Composable
fun DebugMenuSectionRow(title: String) {
    // The row fills the width so its background colour spans the whole list, with 8dp of padding
    // above and below the title.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColor.LIST_ROW_BACKGROUND.getColor(isSystemInDarkTheme()))
            .padding(vertical = 8.dp)
    ) {
        // Both the background and text colours follow the system dark theme setting through
        // getColor.
        Text(
            modifier = Modifier.padding(start = 24.dp),
            text = title,
            color = AppColor.AU_ORANGE_MONO.getColor(isSystemInDarkTheme()),
            fontSize = 18.sp
        )
    }
}
