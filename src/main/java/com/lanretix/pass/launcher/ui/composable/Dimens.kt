package com.lanretix.pass.launcher.ui.composable

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Sizes shared by the Compose screens. The font* values follow the user's font scale; the *Dp
 * values are fixed sizes for text that must not grow (see toFontSize).
 */
object Dimens {
    val fontMicro: TextUnit = 10.sp
    val fontCaption: TextUnit = 11.sp
    val fontXSmall: TextUnit = 11.sp
    val fontSmall: TextUnit = 12.sp
    val fontMiddle: TextUnit = 14.sp
    val fontLarge: TextUnit = 16.sp
    val fontExtraLarge: TextUnit = 18.sp

    val fontSmallDp: Dp = 12.dp
    val fontMiddleDp: Dp = 14.dp
    val fontLargeDp: Dp = 16.dp
    val fontExtraLargeDp: Dp = 18.dp
    val bodySmallFontSize: Dp = 12.dp

    val dialogTextSize: TextUnit = 14.sp
    val buttonTextSize: TextUnit = 16.sp
    val closeTextFontSize: TextUnit = 14.sp
    val ponkatsuMissionTextSize: TextUnit = 12.sp

    val actionBarSize: Dp = 56.dp
    val bottomNavigationHeight: Dp = 56.dp
    val adFeedbackReasonItemHeight: Dp = 48.dp
    val articleRowSwipeDeleteButtonWidth: Dp = 80.dp

    val ponkatsuMissionHeaderWidth: Dp = 328.dp
    val ponkatsuMissionItemWidth: Dp = 328.dp
    val ponkatsuMissionBannerWidth: Dp = 328.dp
    val ponkatsuTailButtonWidth: Dp = 72.dp
    val ponkatsuTailButtonHeight: Dp = 32.dp
}

/**
 * A text size given in dp: converted with the current density so the text keeps its size
 * whatever the user's font scale is.
 */
@Composable
fun toFontSize(size: Dp): TextUnit = with(LocalDensity.current) { size.toSp() }

@Composable
@JvmName("dpToFontSize")
fun Dp.toFontSize(): TextUnit = toFontSize(this)

@Composable
fun toTextUnit(size: Dp): TextUnit = toFontSize(size)
