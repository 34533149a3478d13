/*
 * Draws one mission-list row as a Compose card showing the day number, the type icon, the title
 * and description, the point reward, and a control that depends on status. PonkatsuMissionItem
 * picks the card background from the mission status and lays a fixed-width day strip behind a
 * content row. That row hands each part to the private helpers DayContent, Icon, PointContent and
 * TailContent. TailContent shows a TailButton, a label, an icon or nothing, and only the button
 * branches call onClickActionButton with the whole mission. Obtained missions also get a
 * theme-dependent overlay drawn over the whole card.
 */
package com.lanretix.pass.launcher.ui.mission.ponkatsu.list

import com.lanretix.pass.launcher.ui.composable.getColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanretix.pass.launcher.entity.Mission
import com.lanretix.pass.launcher.entity.MissionStatus
import com.lanretix.pass.launcher.entity.MissionType
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.ui.composable.ColorPalette
import com.lanretix.pass.launcher.ui.composable.Dimens
import com.lanretix.pass.launcher.ui.composable.toFontSize
import com.lanretix.pass.launcher.R

@Composable
fun PonkatsuMissionItem(
    modifier: Modifier,
    mission: Mission,
    onClickActionButton: (mission: Mission) -> Unit
) {
    // If missionType is null, the function returns before emitting anything, so no row is drawn.
    // The later code relies on a non-null type for title, describe and iconRes.
    val missionType = mission.missionType ?: return

    // OBTAINED and INACTIVE each have their own background, and every other status, including
    // ACHIEVED and UNACHIEVED, uses the default one.
    val backgroundColor = when (mission.missionStatus) {
        MissionStatus.OBTAINED -> ColorPalette.ponkatsuMissionItemObtainedBackground
        MissionStatus.INACTIVE -> ColorPalette.ponkatsuMissionItemInactiveBackground
        else -> ColorPalette.ponkatsuMissionItemBackground
    }

    // The outer Box fixes the row width from Dimens and adds 8dp above the card. It is also the
    // parent whose size the obtained overlay matches.
    Box(
        modifier = modifier
            .padding(top = 8.dp)
            .width(Dimens.ponkatsuMissionItemWidth)
    ) {
        // heightIn(min = 52dp) combined with IntrinsicSize.Min makes the card as tall as its
        // tallest child's minimum intrinsic height, but never shorter than 52dp. This gives the
        // fillMaxHeight children below a definite height to stretch to.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 52.dp)
                .height(IntrinsicSize.Min)
                .clip(RoundedCornerShape(8.dp))
                .background(color = backgroundColor)
        ) {
            // 日数欄の背景
            Row(modifier = Modifier.fillMaxSize()) {
                // The 45dp strip is emitted first, so it sits behind the content row. Icon paints
                // its left half in the same color, so the band visually continues up to the icon's
                // centre.
                Box(
                    modifier = Modifier
                        .width(45.dp)
                        .fillMaxHeight()
                        .background(color = ColorPalette.ponkatsuMissionItemDaysBackground)
                )
            }
            // This row is drawn above the strip and holds, in order, the day, the icon, the text
            // column, the points and the tail.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 3.dp, end = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                DayContent(mission.dayOrder, modifier = Modifier.wrapContentWidth().fillMaxHeight())
                Icon(modifier = Modifier.width(38.dp).fillMaxHeight(), missionType = missionType)
                // weight(1f, fill = true) gives the text column whatever width is left after the
                // fixed-width and wrap-content siblings are measured. Long text therefore wraps
                // here instead of pushing the points and the tail out of the row.
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f, fill = true)
                        .padding(start = 4.dp, top = 8.dp, bottom = 8.dp),
                    verticalArrangement = Arrangement.Center
                ) {
                    // The title and the description use fixed line heights (16.9sp and 14.3sp) so
                    // their spacing does not change with the font's default leading.
                    Text(
                        text = missionType.title,
                        modifier = Modifier.padding(top = 2.dp, bottom = 2.dp),
                        color = ColorPalette.white,
                        fontSize = Dimens.fontSmallDp.toFontSize(),
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppFontFamily.fontFamily,
                        lineHeight = 16.9.sp
                    )
                    Text(
                        text = missionType.describe,
                        color = ColorPalette.white,
                        fontSize = Dimens.fontXSmall,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFontFamily.fontFamily,
                        lineHeight = 14.3.sp
                    )
                }
                PointContent(mission, modifier = Modifier.wrapContentSize().padding(end = 4.dp))
                // The caller's modifier and callback are passed through unchanged, and only the
                // button states in TailContent use them.
                TailContent(mission, modifier = Modifier.wrapContentWidth().fillMaxHeight(), onClickActionButton)
            }
        }
        // 獲得済みのミッションに重ねるフィルター
        if (mission.missionStatus == MissionStatus.OBTAINED) {
            // Because this Box is emitted after the card inside the same parent, it paints on top
            // of it. matchParentSize sizes it to the outer Box without affecting that Box's
            // measurement, and the same 8dp clip keeps the corners matched. getColor receives
            // isSystemInDarkTheme(), so the filter color follows the system theme.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .clip(RoundedCornerShape(8.dp))
                    .background(
                        AppColor.PONKATSU_MISSION_LIST_OBTAINED_FILTER.getColor(isSystemInDarkTheme())
                    )
            )
        }
    }
}

/**
 * ミッションアイコン
 */
@Composable
private fun Icon(modifier: Modifier, missionType: MissionType) {
    // Two Spacers with equal weight split the width in half, and only the left half is filled.
    // With the 38dp width passed in, each half is 19dp, and the 38dp image is centred across the
    // seam.
    Box(modifier = modifier) {
        Row(modifier = Modifier.fillMaxSize()) {
            Spacer(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .background(color = ColorPalette.ponkatsuMissionItemDaysBackground)
            )
            Spacer(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
            )
        }
        // ContentScale.FillBounds stretches the drawable to the 38dp square whatever its aspect
        // ratio.
        Image(
            painter = painterResource(id = missionType.iconRes),
            contentDescription = "",
            modifier = Modifier
                .size(38.dp)
                .align(Alignment.Center),
            alignment = Alignment.Center,
            contentScale = ContentScale.FillBounds
        )
    }
}

/**
 * ミッションのポイントコンテンツ
 */
@Composable
private fun PointContent(mission: Mission, modifier: Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // isHighlightedPoint switches both the drawable here and the text color below, so the two
        // always change together.
        Image(
            painter = painterResource(
                id = if (mission.isHighlightedPoint) R.drawable.point_highlighted
                else R.drawable.point
            ),
            contentDescription = "",
            modifier = Modifier.wrapContentSize()
        )
        // The point value is appended after a plus sign, so a value of 50 reads "+50".
        Text(
            text = "+" + mission.point,
            modifier = Modifier.padding(top = 2.dp),
            color = if (mission.isHighlightedPoint) ColorPalette.ponkatsuMissionItemHighlightPoint
            else ColorPalette.white,
            fontSize = toFontSize(Dimens.fontMiddleDp),
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily.fontFamily
        )
    }
}

/**
 * ミッションの日数コンテンツ
 */
@Composable
private fun DayContent(days: Int, modifier: Modifier) {
    // The 6dp padding is added after the caller's wrapContentWidth and fillMaxHeight, so the two
    // texts are centred inside the full-height column.
    Column(
        modifier = modifier.padding(6.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "DAY",
            color = ColorPalette.white,
            fontSize = toFontSize(8.dp),
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily.fontFamily
        )
        Text(
            text = days.toString(),
            color = ColorPalette.white,
            fontSize = toFontSize(16.dp),
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily.fontFamily
        )
    }
}

/**
 * テイルのコンテンツ
 */
@Composable
private fun TailContent(
    mission: Mission,
    modifier: Modifier,
    onClickActionButton: (mission: Mission) -> Unit
) {
    // Both UNACHIEVED and ACHIEVED call onClickActionButton with the same mission, so the caller
    // must tell the two apart by missionStatus. OBTAINED shows a label that cannot be clicked,
    // INACTIVE shows an icon, and any other status renders nothing.
    when (mission.missionStatus) {
        // 未達成　ミッションの達成ボタンを表示
        MissionStatus.UNACHIEVED -> {
            // The button text is the mission's achievementCriteria string as given, so its length
            // decides how the text fits the fixed button size.
            TailButton(
                text = mission.achievementCriteria,
                fontSize = toFontSize(11.dp),
                color = ColorPalette.white,
                modifier = modifier,
                onClick = { onClickActionButton(mission) }
            )
        }
        // 達成済み　ポイントボタンを表示
        MissionStatus.ACHIEVED -> {
            TailButton(
                text = "ポイント\nをもらう",
                fontSize = toFontSize(11.dp),
                color = ColorPalette.ponkatsuMissionItemTailButtonAchievedBackground,
                modifier = modifier,
                onClick = { onClickActionButton(mission) }
            )
        }
        // 獲得済み　ラベルを表示
        MissionStatus.OBTAINED -> {
            Text(
                text = "獲得済",
                modifier = modifier.wrapContentSize(),
                color = ColorPalette.white,
                fontSize = Dimens.fontSmallDp.toFontSize(),
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily.fontFamily
            )
        }
        // 未開放　アイコンを表示
        MissionStatus.INACTIVE -> {
            // This branch uses a new Modifier rather than the one passed in, so the caller's
            // fillMaxHeight does not apply, and the image is always 24dp.
            Image(
                painter = painterResource(id = R.drawable.mission_inactive),
                contentDescription = "",
                modifier = Modifier.size(24.dp)
            )
        }
        else -> {

        }
    }
}

/**
 * テイルのボタン
 */
@Composable
private fun TailButton(
    text: String,
    fontSize: TextUnit,
    color: Color,
    modifier: Modifier,
    onClick: () -> Unit
) {
    // clickable sits on the wrapper, so the whole area responds to taps, including the offset
    // shadow.
    Box(
        modifier = modifier
            .wrapContentSize()
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        // ずらして背面に置く矩形
        Box(
            modifier = Modifier.padding(start = 4.dp, top = 6.dp)
        ) {
            // The back rectangle has the same size as the front one, but its 4dp start and 6dp top
            // padding make its slot W+4 by H+6. The wrapper takes that size and centres the front
            // face, placing it at (2dp, 3dp). The back face sits at (4dp, 6dp), so it shows 2dp to
            // the right of and 3dp below the front.
            Box(
                modifier = Modifier
                    .width(Dimens.ponkatsuTailButtonWidth)
                    .height(Dimens.ponkatsuTailButtonHeight)
                    .background(
                        color = ColorPalette.ponkatsuMissionItemTailButtonBoder,
                        shape = RoundedCornerShape(20.dp)
                    )
            )
        }
        // The front face is emitted after the back rectangle, so it is drawn on top. Its 2dp
        // border uses the same color as the back rectangle.
        Box(
            modifier = Modifier
                .width(Dimens.ponkatsuTailButtonWidth)
                .height(Dimens.ponkatsuTailButtonHeight)
                .background(color = color, shape = RoundedCornerShape(20.dp))
                .border(2.dp, ColorPalette.ponkatsuMissionItemTailButtonBoder, RoundedCornerShape(20.dp)),
            contentAlignment = Alignment.Center
        ) {
            // The text color is fixed for every state, while the caller chooses the font size and
            // the face color.
            Text(
                text = text,
                color = ColorPalette.ponkatsuMissionItemTailButtonText,
                fontSize = fontSize,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily.fontFamily
            )
        }
    }
}
