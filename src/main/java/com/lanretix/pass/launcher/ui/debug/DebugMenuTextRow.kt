/*
 * Draws two kinds of debug menu row in Jetpack Compose, each a bold title above a gray second line
 * of text. One kind reads its second line from a flow carried by the row and redraws whenever that
 * flow emits. The other shows fixed text held on the row. Both pick their background and title
 * colors from the system dark-theme setting on every composition, and hand the tapped row back
 * through the caller's callback.
 */
package com.lanretix.pass.launcher.ui.debug

import com.lanretix.pass.launcher.ui.composable.getColor
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanretix.pass.launcher.entity.DebugContract
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.ui.composable.ColorPalette

/**
 * Row whose second line follows row.flowText. The flow is collected only while this row is in the
 * composition, and each emission recomposes just this row.
 */
@Composable
fun DebugMenuFlowTextRow(
    row: DebugContract.DebugMenuRow.SettingFlowTextRow,
    onClickMenuRow: (DebugContract.DebugMenuRow.SettingFlowTextRow) -> Unit,
) {
    // Until the flow first emits, the second line shows the four-letter text "null". After that it
    // shows the latest emitted string.
    val flowText by row.flowText.collectAsState("null")

    // The 8dp padding sits on the outer Box, while the background and click handling sit on the
    // inner Column. So the gap around each row stays uncolored and does not react to taps.
    Box(
        modifier = Modifier.padding(8.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        //テキストを出力する行
        Column(
            modifier = Modifier.fillMaxWidth()
                .background(
                    color = AppColor.MAIN_BACKGROUND.getColor(isSystemInDarkTheme())
                )
                .clickable(
                    onClick = { onClickMenuRow(row) },
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            //行の１段
            Text(
                text = row.title,
                modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 0.dp, bottom = 8.dp),
                color = AppColor.MAIN_TEXT.getColor(isSystemInDarkTheme()),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )

            //行の２段
            Text(
                text = flowText,
                modifier = Modifier.fillMaxWidth()
                    .padding(start = 16.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                color = ColorPalette.gray,
                fontSize = 16.sp,
                fontFamily = AppFontFamily.fontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
}

/**
 * Row with static second text. Its layout repeats DebugMenuFlowTextRow line for line, so a visual
 * change made to one must also be made to the other for the two row kinds to look the same in the
 * menu.
 */
@Composable
fun DebugMenuTextRow(
    row: DebugContract.DebugMenuRow.SettingRow,
    onClickMenuRow: (DebugContract.DebugMenuRow.SettingRow) -> Unit,
) {
    // The whole title-and-text column takes the click, not just the title. The callback gets the
    // same row object that was passed in, so the caller can tell which entry was tapped.
    Box(
        modifier = Modifier.padding(8.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        //テキストを出力する行
        Column(
            modifier = Modifier.fillMaxWidth()
                .background(
                    color = AppColor.MAIN_BACKGROUND.getColor(isSystemInDarkTheme())
                )
                .clickable(
                    onClick = { onClickMenuRow(row) },
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            //行の１段
            Text(
                text = row.title,
                modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 0.dp, bottom = 8.dp),
                color = AppColor.MAIN_TEXT.getColor(isSystemInDarkTheme()),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )

            //行の２段
            Text(
                text = row.text,
                modifier = Modifier.fillMaxWidth()
                    .padding(start = 16.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                color = ColorPalette.gray,
                fontSize = 16.sp,
                fontFamily = AppFontFamily.fontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
}
