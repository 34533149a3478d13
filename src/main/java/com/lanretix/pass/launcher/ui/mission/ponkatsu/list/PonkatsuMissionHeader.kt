/*
 * Builds the top of the ポン活 mission list: a header image centred at a fixed width, followed by a
 * campaign-period strip. The strip appears only when the caller supplies both dates. The dates are
 * formatted here with the formatDate extension on every composition, and nothing is kept as state.
 */
package com.lanretix.pass.launcher.ui.mission.ponkatsu.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.background
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lanretix.pass.launcher.extension.formatDate
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.ui.composable.ColorPalette
import com.lanretix.pass.launcher.ui.composable.Dimens
import com.lanretix.pass.launcher.ui.composable.toFontSize
import java.util.Date
import com.lanretix.pass.launcher.R

@Composable
fun PonkatsuMissionItemHeader(
    campaignBeginAt: Date?,
    campaignEndAt: Date?
) {
    // ポン活ミッション一覧画面のヘッダー

    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // Unlike the banners, the header image has no click handler. Its width comes from
            // Dimens.ponkatsuMissionHeaderWidth, and Fit keeps its proportions.
            Image(
                painter = painterResource(id = R.drawable.ponkatsu_mission_header),
                contentDescription = "",
                modifier = Modifier
                    .width(width = Dimens.ponkatsuMissionHeaderWidth)
                    .wrapContentHeight(),
                contentScale = ContentScale.Fit
            )
        }
        // If either date is null, the whole strip is left out rather than showing half a period,
        // so the header is just the image.
        if (campaignBeginAt != null && campaignEndAt != null) {
            // The strip has a fixed 32dp height and centres its text on the campaign-period
            // background colour.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(32.dp)
                    .background(
                        color = ColorPalette.ponkatsuMissionListCampaignEndDateBackground
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Both dates go through the same pattern string and are joined as 期間：begin〜end,
                // drawn bold and white in the app font at the middle font size.
                Text(
                    text = "期間：" + campaignBeginAt.formatDate("yyyy.M.d H:mm") + "〜" + campaignEndAt.formatDate(
                        "yyyy.M.d H:mm"
                    ),
                    color = ColorPalette.white,
                    fontSize = Dimens.fontMiddleDp.toFontSize(),
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFontFamily.fontFamily
                )
            }
        }
    }
}
