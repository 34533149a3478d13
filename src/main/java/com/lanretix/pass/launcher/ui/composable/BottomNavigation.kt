/*
 * Draws the launcher's bottom bar as a fixed-height ConstraintLayout. The home button is always
 * centred, a back button can be pinned to the start edge, and a font-size button can be pinned to
 * the end edge. When no colors are passed, the bar background and the shadow colors come from
 * AppColor, picked by the system dark-theme flag. All icons share one tint filter. A separate 4dp
 * gradient strip acts as a shadow, and the caller positions it through its modifier.
 */
package com.lanretix.pass.launcher.ui.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.lanretix.pass.launcher.R

/**
 * The show flags are nullable, and only an explicit true shows a button, so null and false both
 * hide it; the back and font-size buttons are independent of each other.
 */
@Composable
fun BottomNavigationLayout(
    modifier: Modifier,
    onClickHome: () -> Unit,
    onClickBack: () -> Unit,
    isShowFontSize: Boolean? = false,
    isShowBack: Boolean? = false,
    onClickFontSize: (() -> Unit)? = null,
    backgroundColor: Color? = null,
    iconTintColor: Color? = null
) {

    // A non-null backgroundColor wins; otherwise PRIMARY is resolved for the current light or dark
    // theme.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .height(Dimens.bottomNavigationHeight)
            .background(
                backgroundColor ?: AppColor.PRIMARY.getColor(isSystemInDarkTheme())
            )
    ) {

        // All three references are created even when the optional buttons are hidden; an unused
        // reference simply constrains nothing.
        val (back, home, fontSize) = createRefs()

        // With no tint color the filter stays null, so every icon keeps its drawable's own colors.
        val iconTintFilter: ColorFilter? = iconTintColor?.let {
            ColorFilter.tint(it)
        }

        if (isShowBack == true) {
            Box(
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight()
                    .clip(CircleShape)
                    .clickable { onClickBack() }
                    .constrainAs(back) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                contentAlignment = Alignment.CenterStart
            ) {
                Image(
                    painter = painterResource(R.drawable.icon_back),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 16.dp),
                    colorFilter = iconTintFilter
                )
            }
        }

        // The home box has a fixed 96dp width, while the side boxes wrap their icon, so the home
        // tap target stays the same size in every configuration.
        Box(
            modifier = Modifier
                .width(96.dp)
                .fillMaxHeight()
                .clip(CircleShape)
                .clickable { onClickHome() }
                .constrainAs(home) {
                    // Linking both start and end to the parent centres the home box horizontally,
                    // and it does not move when the back or font-size buttons appear.
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .layoutId("home_button"),
            contentAlignment = Alignment.Center
        ) {
            Image(
                modifier = Modifier.padding(end = 4.dp),
                painter = painterResource(R.drawable.icon_home),
                contentDescription = null,
                colorFilter = iconTintFilter
            )
        }

        if (isShowFontSize == true) {
            // The padding comes after clickable in the chain, so the 8dp horizontal padding counts
            // as part of the tap area. If onClickFontSize is null, a tap does nothing.
            Box(
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight()
                    .clip(CircleShape)
                    .clickable { onClickFontSize?.invoke() }
                    .padding(horizontal = 8.dp)
                    .constrainAs(fontSize) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                contentAlignment = Alignment.CenterEnd
            ) {
                Image(
                    painter = painterResource(R.drawable.icon_font_size),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 4.dp),
                    colorFilter = iconTintFilter
                )
            }
        }
    }
}

@Composable
fun BottomNavigationShadow(modifier: Modifier) {
    // An empty Text serves only as a full-width 4dp box. Its gradient runs from SHADOW_START at
    // the top to SHADOW_END at the bottom, with both colors chosen for the current theme.
    Text(
        text = "",
        modifier = modifier
            .fillMaxWidth()
            .height(4.dp)
            .background(
                Brush.verticalGradient(
                    listOf(
                        AppColor.SHADOW_START.getColor(isSystemInDarkTheme()),
                        AppColor.SHADOW_END.getColor(isSystemInDarkTheme())
                    )
                )
            )
    )
}
