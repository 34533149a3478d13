/*
 * Supplies the agree-and-start button label for the first-run tutorial's welcome page as a
 * composable lambda with a RowScope receiver, so a button's row content slot can take it directly.
 * The lambda hands its scope to a private object's drawButton, which draws the label as bold,
 * white, centered full-width text.
 */
package com.lanretix.pass.launcher.ui.initialTutorial

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material3.Text
import com.lanretix.pass.launcher.ui.composable.ColorPalette
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.ui.composable.Dimens

/**
 * 初回チュートリアルのWelcomeページに配置するコンポーザブルの定義
 */
object InitialTutorialWelcomePageComposables {
    /** 同意してはじめるボタンの描画ラムダ */
    val agreeButtonLambda: @Composable (RowScope.() -> Unit) = {
        WelcomeAgreeButtonContent.drawButton(this)
    }

    /** 同意してはじめるボタン */
    private object WelcomeAgreeButtonContent {
        @Composable
        fun drawButton(buttonScope: RowScope) {
            // The label uses fontLarge rather than the fontExtraLarge of the push-permission next
            // labels, with a fixed size and no auto-sizing.
            Text(
                text = "同意してはじめる",
                color = ColorPalette.white,
                fontFamily = AppFontFamily.fontFamily,
                fontSize = Dimens.fontLarge,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .wrapContentHeight()
            )
        }
    }
}
