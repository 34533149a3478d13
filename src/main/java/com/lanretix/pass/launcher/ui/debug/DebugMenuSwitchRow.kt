/*
 * Draws one debug menu row with a bold title, a grey description and a switch beside the
 * description. The switch position is read from the row's flowIsChecked flow. A user toggle only
 * reports the requested value through the callback, so the displayed state changes only when that
 * flow emits.
 */
package com.lanretix.pass.launcher.ui.debug

import com.lanretix.pass.launcher.ui.composable.getColor
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanretix.pass.launcher.entity.DebugContract.DebugMenuRow
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.ui.composable.ColorPalette

@Composable
fun DebugMenuSwitchRow(
    row: DebugMenuRow.SwitchRow,
    onCheckedChangeSwitchRow: (DebugMenuRow.SwitchRow, Boolean) -> Unit
) {
    // Before the flow emits its first value, the switch shows as off, because false is the initial
    // state.
    val checked by row.flowIsChecked.collectAsState(initial = false)
    Box(modifier = Modifier
        .padding(8.dp)) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxWidth()
                .background(AppColor.MAIN_BACKGROUND.getColor(isSystemInDarkTheme()))
        ) {
            // Long titles stop at two lines and end with an ellipsis.
            Text(
                row.title,
                modifier = Modifier.padding(start = 16.dp, bottom = 8.dp),
                color = AppColor.MAIN_TEXT.getColor(isSystemInDarkTheme()),
                fontSize = 18.sp,
                fontWeight = FontWeight.ExtraBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The description takes 90% of the row width, which leaves the remaining 10% for
                // the switch.
                Text(
                    row.description,
                    modifier = Modifier
                        .fillMaxWidth(0.9f)
                        .padding(horizontal = 16.dp),
                    color = ColorPalette.gray,
                    fontSize = 16.sp,
                    fontFamily = AppFontFamily.fontFamily,
                )
                // Toggling does not set checked itself, so if the callback does not make
                // flowIsChecked emit the new value, the switch stays where it was. Only the
                // unchecked thumb colour is overridden and the other colours keep the material
                // defaults. wrapContentWidth aligns the switch to the right end of its space.
                Switch(
                    checked = checked,
                    onCheckedChange = { onCheckedChangeSwitchRow(row, it) },
                    modifier = Modifier
                        .wrapContentWidth(Alignment.End)
                        .padding(end = 16.dp),
                    colors = SwitchDefaults.colors(uncheckedThumbColor = Color(0xFFDFDFDF))
                )
            }
        }
    }
}
