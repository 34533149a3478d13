/*
 * Supplies the next-button label for the first-run tutorial's improved push-permission page as a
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
 * 初回チュートリアルのプッシュ通知許可ページ（改善版）に配置するコンポーザブルの定義
 */
object InitialTutorialPushPermissionImprovedPageComposables {
    /** 次へボタンの描画ラムダ */
    val nextButtonLambda: @Composable (RowScope.() -> Unit) = {
        PushPermissionImprovedNextButtonContent.drawButton(this)
    }

    /** 次へボタン */
    private object PushPermissionImprovedNextButtonContent {
        @Composable
        fun drawButton(buttonScope: RowScope) {
            // The size is the fixed fontExtraLarge dimension rather than auto-sized text, so a
            // longer label would wrap within the full width instead of shrinking.
            Text(
                text = "次へ",
                color = ColorPalette.white,
                fontFamily = AppFontFamily.fontFamily,
                fontSize = Dimens.fontExtraLarge,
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
