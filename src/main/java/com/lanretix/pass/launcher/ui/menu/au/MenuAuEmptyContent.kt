/*
 * Draws a full-screen placeholder for an empty menu screen: an image stacked above a centered
 * title. Both are centered vertically and horizontally on the main background color, which is
 * chosen by the current dark-theme setting. The method sits in the companion of an abstract class,
 * so it is called on the class rather than on an instance.
 */
package com.lanretix.pass.launcher.ui.menu.au

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.getColor
import com.lanretix.pass.launcher.ui.composable.Dimens
import com.lanretix.pass.launcher.R

abstract class MenuAuEmptyContent {
    companion object {
        @JvmStatic
        @Composable
        fun showTitle(title: String) {
            // The column fills both width and height, so Arrangement.Center and CenterHorizontally
            // place the content at the middle of the whole area, not just within its own size.
            Column(
                modifier = Modifier
                    .background(AppColor.MAIN_BACKGROUND.getColor(isSystemInDarkTheme()))
                    .fillMaxWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painterResource(R.drawable.empty_image),
                    contentDescription = "",
                    modifier = Modifier.padding(bottom = 16.dp)
                )
                // 16dp bottom padding, matching the image's, keeps equal gaps between the image,
                // the title and anything below.
                androidx.compose.material.Text(
                    title,
                    modifier = Modifier.padding(bottom = 16.dp),
                    fontSize = Dimens.fontMiddle,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
