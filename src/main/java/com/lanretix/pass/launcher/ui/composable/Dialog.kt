/*
 * Shows a Material AlertDialog built from plain strings and optional callbacks. The title, message
 * and dismiss button are each built only when their text is non-null and non-empty; otherwise null
 * is passed and the dialog leaves that slot out. The confirm button is always built. A tap outside
 * only runs onBackgroundClick, so the dialog stays on screen unless the caller's state removes it.
 * Colors come from AppColor, chosen by isSystemInDarkTheme.
 */
package com.lanretix.pass.launcher.ui.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * ダイアログ表示
 * @param title ダイアログのタイトル
 * @param message ダイアログのメッセージ
 * @param onBackgroundClick ダイアログの周りがクリックされたときの処理
 * @param confirmText 肯定ボタンのテキスト
 * @param confirmClick 肯定ボタンがクリックされたときの処理
 * @param dismissText 否定ボタンのテキスト
 * @param dismissClick 否定ボタンがクリックされたときの処理
 */
@Composable
fun SimpleAlertDialog(
    title: String? = null,
    message: String? = null,
    onBackgroundClick: (() -> Unit)? = null,
    confirmText: String,
    confirmClick: (() -> Unit)? = null,
    dismissText: String? = null,
    dismissClick: (() -> Unit)? = null,
) {
    // ダイアログのタイトル部分
    val titleContent: (@Composable () -> Unit)? = title.takeIf { !it.isNullOrEmpty() }?.let {
        {
            // The title is bold 16sp in the app font family, while the message below keeps the
            // default Text styling.
            Text(
                text = it,
                color = AppColor.NORMAL_TEXT.getColor(isSystemInDarkTheme()),
                fontSize = 16.sp,
                fontFamily = AppFontFamily.fontFamily,
                fontWeight = FontWeight.Bold,
            )
        }
    }

    // ダイアログのメッセージ部分
    val messageContent: (@Composable () -> Unit)? = message.takeIf { !it.isNullOrEmpty() }?.let {
        { Text(text = it) }
    }

    // 否定ボタンのコンテンツ
    val dismissButtonContent: (@Composable () -> Unit)? =
        dismissText.takeIf { !it.isNullOrEmpty() }?.let {
            {
                // A null dismissClick still shows the button, and clicking it then does nothing;
                // only an empty or null dismissText hides the button.
                TextButton(onClick = { dismissClick?.invoke() }) {
                    Text(
                        text = it,
                        fontSize = 14.sp,
                        color = AppColor.AU_ORANGE_MONO.getColor(isSystemInDarkTheme()),
                    )
                }
            }
        }

    // 肯定ボタンのコンテンツ
    val confirmButtonContent: @Composable () -> Unit = {
        TextButton(onClick = { confirmClick?.invoke() }) {
            // The label uses the same 14sp size and color as the dismiss button, so the two
            // buttons match.
            Text(
                text = confirmText,
                fontSize = 14.sp,
                color = AppColor.AU_ORANGE_MONO.getColor(isSystemInDarkTheme()),
            )
        }
    }

    // ダイアログの背景色
    val contentModifier =
        Modifier.background(AppColor.COMMON_DIALOG_BACKGROUND.getColor(isSystemInDarkTheme()))

    // ダイアログ表示
    AlertDialog(
        onDismissRequest = { onBackgroundClick?.invoke() },
        confirmButton = confirmButtonContent,
        modifier = contentModifier,
        dismissButton = dismissButtonContent,
        title = titleContent,
        text = messageContent,
    )
}
