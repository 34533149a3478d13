/*
 * Draws a single centered hint button inside a full-width row and reports a click by passing the
 * fixed key "mission_hint_lp_bottom" to an optional callback.
 */
package com.lanretix.pass.launcher.ui.mission.ponkatsu.list

import com.lanretix.pass.launcher.ui.composable.getColor
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.Dimens

/**
 * With the default null callback the button still renders, but clicking does nothing because the
 * call is made with a safe call.
 */
@Composable
fun PonkatsuMissionHintLink(onClickHint: ((String) -> Unit)? = null) {
    // Because the box fills the width and adds 16dp on each side, the centered button stays in the
    // middle whatever the screen width.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = 16.dp,
                end = 16.dp
            )
    ) {
        // The border and background colors are both looked up with the current system dark-theme
        // flag, so they follow the light or dark theme.
        OutlinedButton(
            modifier = Modifier
                .width(width = Dimens.ponkatsuMissionItemWidth)
                .height(height = 64.dp)
                .align(Alignment.Center),
            border = BorderStroke(
                width = 1.5.dp,
                color = AppColor.PONKATSU_MISSION_LIST_HINT_LINK_COLOR.getColor(isSystemInDarkTheme())
            ),
            shape = RoundedCornerShape(4.dp),
            colors = ButtonDefaults.outlinedButtonColors(
                backgroundColor = AppColor.PONKATSU_MISSION_HINT_LINK_BACKGROUND.getColor(isSystemInDarkTheme()),
            ),
            onClick = { onClickHint?.invoke("mission_hint_lp_bottom") }
        ) {
            // The content is drawn with the button's own row scope passed in as the receiver.
            PonkatsuMissionHintLinkSingletons.outlinedButtonContent(this)
        }
    }
}
