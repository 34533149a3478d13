/*
 * Draws one JWT item as a clickable card with a title and a grey second line below it. Each text
 * is capped at two lines and ends in an ellipsis when it is cut. Colors come from AppColor entries
 * resolved for the current light or dark theme. A tap passes the whole item back to the caller.
 */
package com.lanretix.pass.launcher.ui.debug.jwt

import com.lanretix.pass.launcher.ui.composable.getColor
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanretix.pass.launcher.entity.DebugJwtContract
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.ColorPalette

@Composable
fun DebugJwtItemRow(
    row: DebugJwtContract.DebugJwtRow.DebugJwtItem,
    onClickMenuRow: (DebugJwtContract.DebugJwtRow.DebugJwtItem) -> Unit,
    isSystemInDarkTheme: Boolean = isSystemInDarkTheme()
) {
    // Padding comes before background and clickable, so the outer 8dp margin stays uncolored and
    // does not respond to taps.
    Column(
        modifier = Modifier
            .padding(8.dp)
            .background(AppColor.MAIN_BACKGROUND.getColor(isSystemInDarkTheme))
            .clickable { onClickMenuRow(row) }
    ) {
        Text(
            text = row.title,
            modifier = Modifier
                .padding(start = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            color = AppColor.DEBUG_JWT_ITEM_TITLE.getColor(isSystemInDarkTheme),
            fontSize = 18.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )

        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp)
        )

        // A null text becomes an empty string, so the card keeps its spacer and second line even
        // without content.
        Text(
            text = row.text ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 16.dp),
            color = ColorPalette.gray,
            fontSize = 16.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}
