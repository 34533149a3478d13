/*
 * Draws the ad feedback controls: a small tappable icon that hands its AdFeedbackData back to the
 * caller, and a panel telling the user the item was hidden. Both composables read the system
 * dark-theme setting to pick background colors from AppColor. Neither keeps state, so the caller
 * decides when to show the panel.
 */
package com.lanretix.pass.launcher.ui.ads

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.entity.AdFeedbackData
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.ui.composable.ColorPalette
import com.lanretix.pass.launcher.ui.composable.getColor
import com.lanretix.pass.launcher.ui.composable.Dimens
import com.lanretix.pass.launcher.ui.composable.toFontSize

/**
 * Renders a 24dp square tap target that passes adFeedbackData to onClickAdFeedback. With a null
 * callback the box stays clickable, but a tap does nothing.
 */
@Composable
fun AdFeedbackIcon(
    modifier: Modifier,
    adFeedbackData: AdFeedbackData,
    hasBackground: Boolean,
    onClickAdFeedback: ((AdFeedbackData) -> Unit)?
) {
    // When hasBackground is false, the box is transparent and the icon sits on whatever is drawn
    // behind it.
    Box(
        modifier = modifier
            .size(24.dp)
            .background(
                if (hasBackground) AppColor.AD_FEEDBACK_ICON_BACKGROUND.getColor(isSystemInDarkTheme())
                else Color.Transparent
            )
            .clickable { onClickAdFeedback?.invoke(adFeedbackData) },
        contentAlignment = Alignment.Center
    ) {
        // The 12dp image is centered in the 24dp box, leaving 6dp of touch area on each side.
        Image(
            painter = painterResource(R.drawable.ic_ad_feedback),
            contentDescription = "",
            modifier = Modifier
                .size(12.dp),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Takes its size entirely from the caller's modifier and fills it with the list row color.
 */
@Composable
fun AdFeedbackHideBackground(
    modifier: Modifier
) {
    Column(
        modifier = modifier
            .background(AppColor.LIST_ROW_BACKGROUND.getColor(isSystemInDarkTheme()))
            .padding(start = 18.dp),
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            text = "非表示になりました",
            color = ColorPalette.black,
            fontSize = Dimens.fontSmallDp.toFontSize(),
            fontFamily = AppFontFamily.fontFamily,
            fontWeight = FontWeight.Bold
        )
        // Uses the middle font size, which is larger than the bold title's small size. It fills
        // the width so long text wraps.
        Text(
            text = "いただいたご意見はサービス改善に活用させていただきます",
            color = ColorPalette.black,
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            fontSize = Dimens.fontMiddleDp.toFontSize(),
            fontFamily = AppFontFamily.fontFamily,
            fontWeight = FontWeight.Normal
        )
    }
}
