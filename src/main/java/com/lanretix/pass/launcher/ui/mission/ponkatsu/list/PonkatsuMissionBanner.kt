/*
 * Three banner composables for the ポン活 mission list. Each one draws a single fixed drawable inside
 * a full-width box and reports taps through an optional callback that passes a hard-coded tag
 * string. All three share the same layout: identical padding, the shared width
 * Dimens.ponkatsuMissionBannerWidth, Fit scaling and centre alignment. A layout change to one
 * therefore usually has to be copied to the others. The caller decides what each tag does, and the
 * chance and lottery banners can share one handler that tells them apart only by tag.
 */
package com.lanretix.pass.launcher.ui.mission.ponkatsu.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lanretix.pass.launcher.ui.composable.Dimens
import com.lanretix.pass.launcher.R

@Composable
fun PonkatsuMissionAchieveBanner(
    onClickHint: ((tag: String) -> Unit)? = null
) {
    // The end padding of 16dp against 2dp at the start moves the centre of the padded area 7dp to
    // the left ((16 - 2) / 2), so the centred banner sits slightly left of the screen's middle.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = 2.dp,
                top = 8.dp,
                end = 16.dp,
                bottom = 0.dp,
            )
    ) {
        // The image keeps its aspect ratio within the fixed width. When onClickHint is null the
        // image is still clickable, so a tap shows click feedback but calls nothing.
        Image(
            painter = painterResource(id = R.drawable.ponkatsu_mission_achieve_banner),
            contentDescription = "",
            modifier = Modifier
                .width(width = Dimens.ponkatsuMissionBannerWidth)
                .wrapContentHeight()
                .clickable {
                    // タップヒントのコールバック
                    onClickHint?.invoke("mission_hint_lp_top")
                }
                .align(Alignment.Center),
            contentScale = ContentScale.Fit
        )
    }
}

@Composable
fun PonkatsuMissionChanceBanner(
    onClickLotteryDetail: ((tag: String) -> Unit)? = null
) {
    // ポン活ミッションチャンスの紹介バナー

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = 2.dp,
                top = 8.dp,
                end = 16.dp,
                bottom = 0.dp,
            )
    ) {
        // The tag ends in _bottom, unlike the lottery banner's _top, so a handler passed to both
        // banners can tell which one was tapped.
        Image(
            painter = painterResource(id = R.drawable.ponkatsu_mission_chance_banner),
            contentDescription = "",
            modifier = Modifier
                .width(width = Dimens.ponkatsuMissionBannerWidth)
                .wrapContentHeight()
                .clickable {
                    // くじ抽選の詳細コールバック
                    onClickLotteryDetail?.invoke("check_gacha_conditions_bottom")
                }
                .align(Alignment.Center),
            contentScale = ContentScale.Fit
        )
    }
}

/**
 * This banner uses the same layout and callback type as the chance banner, and only the drawable
 * and the tag differ.
 */
@Composable
fun PonkatsuMissionLotteryBanner(
    onClickLotteryDetail: ((tag: String) -> Unit)? = null
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = 2.dp,
                top = 8.dp,
                end = 16.dp,
                bottom = 0.dp,
            )
    ) {
        Image(
            painter = painterResource(id = R.drawable.ponkatsu_mission_lottery_banner),
            contentDescription = "",
            modifier = Modifier
                .width(width = Dimens.ponkatsuMissionBannerWidth)
                .wrapContentHeight()
                .clickable {
                    // くじ抽選の詳細コールバック
                    onClickLotteryDetail?.invoke("check_gacha_conditions_top")
                }
                .align(Alignment.Center),
            contentScale = ContentScale.Fit
        )
    }
}
