/*
 * Lays out a screen where a caller-supplied WebView fills the space above a fixed bottom bar with
 * a single home button. PushLp forwards the URL, the ad-unit script builder, the URL-override
 * check and the page-loaded callback to WebViewLayout unchanged. A full-size Box stacks a column
 * (the web area plus an empty spacer) under the bottom bar. The spacer and the bar both use
 * Dimens.bottomNavigationHeight, so the bar covers only the spacer and never the web content.
 */
package com.lanretix.pass.launcher.ui.pushlp

import com.lanretix.pass.launcher.ui.composable.getColor
import android.os.Build
import android.webkit.WebView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.ui.composable.BottomNavigationShadow
import com.lanretix.pass.launcher.ui.composable.ColorPalette
import com.lanretix.pass.launcher.ui.composable.Dimens
import com.lanretix.pass.launcher.ui.composable.WebViewLayout

/**
 * The WebView is created and owned by the caller and is passed straight through. Taps on the home
 * button reach only onClickHome.
 */
@Composable
fun PushLp(
    webView: WebView,
    url: String?,
    createAdUnitJs: () -> String,
    shouldOverrideUrlLoading: (String) -> Boolean,
    onPageLoaded: () -> Unit,
    onClickHome: () -> Unit,
) {
    // Later children of a Box draw on top, so the bottom bar placed last overlays the column.
    Box(Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            // weight(1f) gives the web area all the column height left after the spacer. From
            // Android Q up the background follows the system dark theme; below Q it is always
            // white.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .background(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) AppColor.MAIN_BACKGROUND.getColor(isSystemInDarkTheme()) else ColorPalette.white
                    )
            ) {

                // The wrapping lambdas call the parameters on each use, so the current callback
                // runs even if the parameter changes between recompositions.
                WebViewLayout(
                    webView = webView,
                    url = url,
                    createAdUnitJs = { createAdUnitJs() },
                    shouldOverrideUrlLoading = shouldOverrideUrlLoading,
                    onPageLoaded = { onPageLoaded() },
                    modifier = Modifier.fillMaxSize()
                )
                // Placed after WebViewLayout, so the shadow draws over the bottom edge of the
                // page.
                BottomNavigationShadow(Modifier.align(Alignment.BottomCenter))
            }
            // Reserves the space covered by the bottom navigation bar
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(Dimens.bottomNavigationHeight))
        }
        // Aligned to the bottom of the full-size Box, so it sits exactly over the spacer.
        PushLpBottomNavigationLayout(Modifier.align(Alignment.BottomCenter), onClickHome)
    }
}
@Composable
private fun PushLpBottomNavigationLayout(modifier: Modifier, onClickHome: () -> Unit) {
    // Content is centred, so the single button sits in the middle of the full-width bar.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(Dimens.bottomNavigationHeight)
            .background(AppColor.PRIMARY.getColor(isSystemInDarkTheme()))
            , contentAlignment = Alignment.Center
    ) {
        // clip comes before clickable, so the touch ripple is bounded by the 96dp-wide circle
        // shape.
        Box(
            modifier = Modifier
                .width(96.dp)
                .fillMaxHeight()
                .clip(CircleShape)
                .clickable {
                    // Runs on every tap; nothing here ignores repeated taps.
                    onClickHome.invoke()
                },
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight()
                    .padding(top = 4.dp, bottom = 4.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // weight(1f) lets the icon area take the height left above the label.
                Box(
                    modifier = Modifier
                        .wrapContentWidth()
                        .weight(1f),
                    contentAlignment = Alignment.TopEnd
                ) {
                    // BottomCenter overrides the parent's TopEnd, pushing the icon down. The 4dp
                    // end padding leaves room for the badge at the top-end corner to overlap it.
                    Image(
                        painter = painterResource(R.drawable.ic_home),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 4.dp)
                            .align(Alignment.BottomCenter)
                    )
                    // An 8 by 8 dp Text with a circular ICON_BADGE background draws the badge dot
                    // at the box's TopEnd corner.
                    Text(
                        text = "",
                        modifier = Modifier
                            .width(8.dp)
                            .height(8.dp)
                            .background(AppColor.ICON_BADGE.getColor(isSystemInDarkTheme()), CircleShape)
                    )
                }
                // The fixed label under the icon uses a theme-aware text colour and the app font.
                Text(
                    text = "ホームに戻る",
                    color = AppColor.NORMAL_TEXT.getColor(isSystemInDarkTheme()),
                    fontSize = Dimens.fontSmall,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppFontFamily.fontFamily,
                )
            }
        }
    }
}
