/*
 * Supplies the two button labels for the first-run tutorial's login page as composable lambdas
 * with a RowScope receiver, so a button's row content slot can take them directly. Each lambda
 * hands its receiver scope to a private object's drawButton, which renders bold, centered,
 * auto-sizing text across the full width. The login label is white, while the skip label takes the
 * tutorial main-text app color.
 */
package com.lanretix.pass.launcher.ui.initialTutorial

import com.lanretix.pass.launcher.ui.composable.getColor
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.ui.composable.AutoSizeableText
import com.lanretix.pass.launcher.ui.composable.ColorPalette

/**
 * 初回チュートリアルのログインページに配置するコンポーザブルの定義
 */
object InitialTutorialLoginPageComposables {
    /** ログインボタンの描画ラムダ */
    val loginButtonLambda: @Composable (RowScope.() -> Unit) = {
        LoginButtonContent.drawButton(this)
    }
    /** ログインなしボタンの描画ラムダ */
    val skipLoginButtonLambda: @Composable (RowScope.() -> Unit) = {
        SkipLoginButtonContent.drawButton(this)
    }

    /** ログインボタン */
    private object LoginButtonContent {
        @Composable
        fun drawButton(buttonScope: RowScope) {
            // Both labels pass the same size numbers, font settings and full-width modifier, so
            // changing one button's sizing without the other makes the two buttons look different.
            AutoSizeableText(
                "au IDログインする",
                17,
                9,
                ColorPalette.white,
                AppFontFamily.fontFamily,
                FontWeight.Bold,
                TextAlign.Center,
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            )
        }
    }

    /** ログインなしボタン */
    private object SkipLoginButtonContent {
        @Composable
        fun drawButton(buttonScope: RowScope) {
            // Unlike the login label's fixed white, this color comes from the app color table, so
            // it follows that entry rather than the palette.
            AutoSizeableText(
                "ログインなしで次へ",
                17,
                9,
                AppColor.INITIAL_TUTORIAL_MAIN_TEXT.getColor(false),
                AppFontFamily.fontFamily,
                FontWeight.Bold,
                TextAlign.Center,
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            )
        }
    }
}
