/*
 * Holds the composable content lambdas used by the recommendation toolbar: the title text, the
 * back arrow icon and the reload image. Keeping them as vals in one object means each lambda is
 * created once, and the same instance is passed on every recomposition.
 */
package com.lanretix.pass.launcher.ui.recommendationWebView

import com.lanretix.pass.launcher.ui.composable.getColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.R

object RecommendationWebViewSingletons {
    /**
     * The title stays on one line and is cut with an ellipsis when too long; its color follows the
     * dark theme.
     */
    val lambda1: @Composable () -> Unit = {
        Text(
            text = "おすすめ",
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxWidth(),
            color = AppColor.RECOMMEND_TOOL_BAR_TITLE.getColor(isSystemInDarkTheme()),
            fontSize = 16.sp,
            fontFamily = AppFontFamily.fontFamily,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )
    }
    /**
     * Standard filled back arrow from the Material icon set.
     */
    val lambda2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "backIcon"
        )
    }
    /**
     * The reload image comes from the app's drawable resources, and its content description is the
     * text that screen readers announce.
     */
    val lambda3: @Composable () -> Unit = {
        Image(
            painter = painterResource(
                R.drawable.reload
            ),
            contentDescription = "再読み込み"
        )
    }
}
