/*
 * Draws a fixed advertisement card for the mission list and a thin marker that reports an ad
 * impression. PonkatsuMissionAdBanner only displays things: an image, a headline, and a row
 * holding a sponsor name and an ad label, all inside a themed, bordered column whose clicks go to
 * the optional callback. PonkatsuMissionAdBannerImpPoint finds the AD_IMPRESSION entry in the
 * layout items and watches the given LazyListState. It calls onImpression while that index is
 * among the visible items and the list does not fit on screen entirely.
 */
package com.lanretix.pass.launcher.ui.mission.ponkatsu.list

import com.lanretix.pass.launcher.ui.composable.getColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanretix.pass.launcher.entity.PonkatsuMissionLayoutItem
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.ui.composable.ColorPalette
import com.lanretix.pass.launcher.ui.composable.Dimens
import com.lanretix.pass.launcher.R

@Composable
fun PonkatsuMissionAdBanner(
    onClick: (() -> Unit)? = null
) {
    // The outer column spans the full width and centres the fixed-width card inside it, with more
    // padding below the card than above.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Background and border colours are picked by the current system dark-theme setting. The
        // card stays clickable even when onClick is null, in which case a tap does nothing.
        Column(
            modifier = Modifier
                .width(Dimens.ponkatsuMissionBannerWidth)
                .wrapContentHeight()
                .background(AppColor.PONKATSU_MISSION_AD_BANNER_BACKGROUND.getColor(isSystemInDarkTheme()))
                .border(
                    width = 1.dp,
                    color = AppColor.PONKATSU_MISSION_AD_BANNER_ROUND.getColor(isSystemInDarkTheme()),
                    shape = RectangleShape
                )
                .clickable { onClick?.invoke() }
        ) {
            // The image fills the card width, and ContentScale.Fit keeps its aspect ratio, so its
            // height follows from the image shape.
            Image(
                painter = painterResource(id = R.drawable.ponkatsu_mission_ad_banner),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(),
                contentScale = ContentScale.Fit
            )
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 8.dp, top = 8.dp, end = 8.dp),
                text = "ハズレなし！好きな動画を5本見てPontaポイントを当てよう！",
                fontSize = Dimens.fontLarge,
                lineHeight = 22.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily.fontFamily,
                color = AppColor.MAIN_TEXT.getColor(isSystemInDarkTheme())
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
            ) {
                // weight(1f) gives the sponsor name all width left over after the ad label wraps
                // to its own size, which pushes the label to the right edge.
                Text(
                    modifier = Modifier
                        .weight(1f, fill = true)
                        .wrapContentHeight(),
                    text = "サンプル株式会社",
                    fontSize = Dimens.fontMicro,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppFontFamily.fontFamily,
                    color = ColorPalette.gray
                )
                Text(
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight(),
                    text = "広告",
                    fontSize = Dimens.fontMicro,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppFontFamily.fontFamily,
                    color = ColorPalette.gray
                )
            }
        }
    }
}

@Composable
fun PonkatsuMissionAdBannerImpPoint(
    missionLayoutItems: List<PonkatsuMissionLayoutItem>,
    lazyListState: LazyListState,
    onImpression: () -> Unit
) {
    // The size is read once and kept across recompositions, so later changes to the list length
    // are not reflected here.
    val totalItemSize = remember { missionLayoutItems.size }
    // indexOf returns the first matching entry, or -1 when there is none.
    val adImpressionIndex =
        missionLayoutItems.indexOf(PonkatsuMissionLayoutItem.AD_IMPRESSION)
    // Without an impression entry, the function returns before emitting anything, so no spacer or
    // effect is composed.
    if (adImpressionIndex == -1) {
        return
    }
    // Visible only when not every item fits on screen and the impression point is laid out
    val isAdVisible by remember {
        derivedStateOf {
            // Example: with 6 items and all 6 visible the result is false. With 6 items and only
            // indices 2 to 5 visible, it is true when the impression index is 3.
            if (lazyListState.layoutInfo.visibleItemsInfo.size != totalItemSize) {
                lazyListState.layoutInfo.visibleItemsInfo.any { it.index == adImpressionIndex }
            } else {
                false
            }
        }
    }
    if (isAdVisible) {
        // The Unit key makes the effect run once per entry into composition. If the index scrolls
        // out of view, the effect leaves composition, and scrolling it back in fires onImpression
        // again.
        LaunchedEffect(Unit) {
            onImpression()
        }
    }
    // A full-width 1dp line is the only visible output of this composable.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
    )
}
