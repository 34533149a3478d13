/*
 * Holds the Compose content lambdas for the mission list's hint link as object-level values, so
 * each lambda is created once and then reused. outlinedButtonContent draws an icon and a label in
 * a row. hintLinkContent renders PonkatsuMissionHintLink, and surfaceContent wraps hintLinkContent
 * in a Surface.
 */
package com.lanretix.pass.launcher.ui.mission.ponkatsu.list

import com.lanretix.pass.launcher.ui.composable.getColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.ui.composable.Dimens
import com.lanretix.pass.launcher.ui.composable.toTextUnit

internal object PonkatsuMissionHintLinkSingletons {
  // Content of the hint link's OutlinedButton: icon followed by the link text
  val outlinedButtonContent: @Composable RowScope.() -> Unit = {
    Row(
        modifier = Modifier.wrapContentSize()
    ) {
      Image(
          painter = painterResource(id = R.drawable.ponkatsu_mission_hint),
          contentDescription = "",
          alignment = Alignment.Center,
      )
      // The link color is looked up with the current system dark-theme flag, so it follows theme
      // changes on recomposition; the label is centered vertically against the icon.
      Text(
          text = "ミッション攻略のヒントはこちら",
          color = AppColor.PONKATSU_MISSION_LIST_HINT_LINK_COLOR.getColor(isSystemInDarkTheme()),
          fontFamily = AppFontFamily.fontFamily,
          fontSize = toTextUnit(Dimens.bodySmallFontSize),
          fontWeight = FontWeight.Bold,
          modifier = Modifier
              .wrapContentWidth()
              .wrapContentHeight()
              .align(Alignment.CenterVertically),
      )
    }
  }

  /**
   * This is a single shared lambda reference, which surfaceContent below reuses.
   */
  val hintLinkContent: @Composable () -> Unit = {
    PonkatsuMissionHintLink()
  }

  /**
   * Surface draws hintLinkContent using the Surface's default styling, since no other parameters
   * are passed.
   */
  val surfaceContent: @Composable () -> Unit = {
    Surface(content = hintLinkContent)
  }
}
