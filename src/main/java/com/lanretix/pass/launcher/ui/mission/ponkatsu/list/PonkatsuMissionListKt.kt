/*
 * Renders a scrollable mission screen by turning each entry of an observed layout-item list into
 * one lazy list row, in list order. Six LiveData sources are read as Compose state, and the click
 * and impression callbacks are passed straight down to the row composables. When the loading or
 * error flag is true, a full-size box holding LoadingLayout is emitted after the list.
 * MissionEmpty and MissionList are private rows used for the two mission-section layout values.
 */
package com.lanretix.pass.launcher.ui.mission.ponkatsu.list

import com.lanretix.pass.launcher.ui.composable.getColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.entity.Mission
import com.lanretix.pass.launcher.entity.PonkatsuMissionLayoutItem
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.ui.composable.Dimens
import com.lanretix.pass.launcher.ui.composable.ColorPalette
import com.lanretix.pass.launcher.ui.composable.LoadingLayout
import java.util.Date

@Composable
fun PonkatsuMissionList(
    missionLayoutItemsLiveData: LiveData<List<PonkatsuMissionLayoutItem>?>,
    missionsLiveData: LiveData<List<Mission>?>,
    campaignBeginAtLiveData: LiveData<Date?>,
    campaignEndAtLiveData: LiveData<Date?>,
    isLoadingLiveData: LiveData<Boolean?>,
    isErrorLiveData: LiveData<Boolean?>,
    onClickMissionActionButton: (Mission) -> Unit,
    onClickAnnotationLink: () -> Unit,
    onImpressionPonkatsuAdBanner: (String, String) -> Unit,
    onClickPonkatsuAdBanner: (String, String) -> Unit,
    onClickPrivacyPolicy: () -> Unit,
    onClickLotteryDetail: (String) -> Unit,
    onClickHint: (String) -> Unit,
    onClickReload: () -> Unit,
) {
    // Each observed value is null until its LiveData emits, so every read below must handle null;
    // each new emission recomposes this function.
    val missionLayoutItems by missionLayoutItemsLiveData.observeAsState()
    val missions by missionsLiveData.observeAsState()
    val campaignBeginAt by campaignBeginAtLiveData.observeAsState()
    val campaignEndAt by campaignEndAtLiveData.observeAsState()
    val isLoading by isLoadingLiveData.observeAsState()
    val isError by isErrorLiveData.observeAsState()
    // Remembered across recompositions and given to both the LazyColumn and the ad impression row,
    // so that row reads the scroll state of this same list.
    val listState = rememberLazyListState()

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColor.PONKATSU_MISSION_LIST_BACKGROUND.getColor(isSystemInDarkTheme())),
        state = listState,
    ) {
        // A null layout list gives an empty column, and a repeated entry renders its section
        // twice. Rows get no keys, so Compose tracks them by position; reordering the list moves
        // state between rows.
        missionLayoutItems?.forEach { item: PonkatsuMissionLayoutItem ->
            item {
                // Any layout value not matched below falls to the empty else branch and produces
                // an empty row.
                when (item) {
                    PonkatsuMissionLayoutItem.HEADER -> {
                        // Both dates may still be null here if their LiveData has not emitted yet.
                        PonkatsuMissionItemHeader(
                            campaignBeginAt,
                            campaignEndAt
                        )
                    }

                    PonkatsuMissionLayoutItem.POINT_ACHIEVEMENT_BANNER -> {
                        PonkatsuMissionAchieveBanner(onClickHint)
                    }

                    PonkatsuMissionLayoutItem.LOTTERY_BANNER -> {
                        PonkatsuMissionLotteryBanner(onClickLotteryDetail)
                    }

                    PonkatsuMissionLayoutItem.MISSION_EMPTY -> {
                        MissionEmpty()
                    }

                    PonkatsuMissionLayoutItem.MISSION_LIST -> {
                        // The layout can ask for MISSION_LIST before missions has loaded;
                        // MissionList then shows only its title image.
                        MissionList(
                            missions = missions,
                            onClickActionButton = onClickMissionActionButton
                        )
                    }

                    PonkatsuMissionLayoutItem.AD_IMPRESSION -> {
                        // The delegated property cannot be smart-cast, so the null fallback is
                        // needed even though this branch runs inside the non-null loop. The
                        // trailing lambda sends the same two fixed strings that the AD_BANNER
                        // click sends, so change them together.
                        PonkatsuMissionAdBannerImpPoint(
                            missionLayoutItems = missionLayoutItems ?: emptyList(),
                            lazyListState = listState,
                        ) {
                            onImpressionPonkatsuAdBanner(
                                "ハズレなし！好きな動画を5本見てPontaポイントを当てよう！",
                                "Example Inc."
                            )
                        }
                    }

                    PonkatsuMissionLayoutItem.AD_HEADER_SPACE -> {
                        // Fixed 32dp full-width gap with no content.
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(32.dp)
                        )
                    }

                    PonkatsuMissionLayoutItem.AD_BANNER -> {
                        // The click reuses the impression's title and sponsor strings, so
                        // impression and click reports for the banner carry matching values.
                        PonkatsuMissionAdBanner(
                            onClick = {
                                onClickPonkatsuAdBanner(
                                    "ハズレなし！好きな動画を5本見てPontaポイントを当てよう！",
                                    "Example Inc."
                                )
                            }
                        )
                    }

                    PonkatsuMissionLayoutItem.CHANCE_BANNER -> {
                        // Shares onClickLotteryDetail with the lottery banner, so both rows lead
                        // to the same handler.
                        PonkatsuMissionChanceBanner(onClickLotteryDetail)
                    }

                    PonkatsuMissionLayoutItem.TAIL_CONTENT -> {
                        PonkatsuMissionTailContent(onClickAnnotationLink)
                    }

                    PonkatsuMissionLayoutItem.HINT_LINK -> {
                        // Shares onClickHint with the point achievement banner.
                        PonkatsuMissionHintLink(onClickHint)
                    }

                    PonkatsuMissionLayoutItem.BOTTOM_SPACE -> {
                        // Fixed 48dp full-width gap with no content.
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(48.dp)
                        )
                    }

                    PonkatsuMissionLayoutItem.TERMS -> {
                        PonkatsuMissionTerms(onClickPrivacyPolicy)
                    }

                    else -> {}
                }
            }
        }
    }
    // Covers the list while loading or after an error
    if (isLoading == true || isError == true) {
        // A null flag counts as false, so nothing is drawn before either LiveData emits true. The
        // box fills the available size with the main background and pins its content to the top
        // start.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColor.MAIN_BACKGROUND.getColor(isSystemInDarkTheme())),
            contentAlignment = Alignment.TopStart,
        ) {
            // Receives both nullable flags unchanged, so LoadingLayout itself decides between the
            // loading view and the reload-on-error view.
            LoadingLayout(isLoading, isError, onClickReload)
        }
    }
}

@Composable
private fun MissionEmpty() {
    // Outer padding (16dp sides, 32dp top, 48dp bottom) spaces the card from nearby rows. The
    // inner box is a 64dp-high card with 8dp rounded corners and a centred message.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 48.dp),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(ColorPalette.ponkatsuMissionListEmptyBackground),
            contentAlignment = Alignment.Center
        ) {
            // Fixed message, bold, white, middle font size, in the app font family.
            Text(
                text = "参加可能なミッションはありません",
                modifier = Modifier.wrapContentSize(),
                color = ColorPalette.white,
                fontSize = Dimens.fontMiddle,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily.fontFamily
            )
        }
    }
}

@Composable
private fun MissionList(
    missions: List<Mission>?,
    onClickActionButton: (Mission) -> Unit,
) {
    // Stacks a title image above one PonkatsuMissionItem per mission. Both are centred
    // horizontally, with 16dp side padding and 12dp top padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp),
    ) {
        // Fixed width from Dimens with Crop scaling, so image content outside that width is cut
        // off. A null contentDescription leaves the image unlabelled for accessibility services.
        Image(
            painter = painterResource(R.drawable.img_ponkatsu_mission_list_title),
            contentDescription = null,
            modifier = Modifier
                .width(Dimens.ponkatsuMissionHeaderWidth)
                .align(Alignment.CenterHorizontally),
            contentScale = ContentScale.Crop,
        )
        // A null or empty missions list adds no items, so only the title image remains.
        missions?.forEach { item ->
            PonkatsuMissionItem(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                mission = item,
                onClickActionButton = onClickActionButton
            )
        }
    }
}
