package com.lanretix.pass.launcher.ui.initialTutorial

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lanretix.pass.launcher.R

/*
 * チュートリアル画面の下部に表示するインジケータDotの描画コンテンツ。
 *
 * - 現在表示中のページを示す Dot
 * - それ以外のページを示す Dot
 *
 * ```
 * ●   ○   ○   ○       // 1ページ目表示時
 * ```
 */

/**
 * 個別の Dot を描画する。
 *
 * @param isTarget       現在表示中のページを示す Dot かどうか
 * @param isLast         リストの最後を判定するフラグ
 * 1. 最終要素ではない場合、Dotの右側に 10.dp の余白を表示
 * 2. 最終要素の場合、Dotの右側に余白を表示しない
 */
@Composable
private fun DotImage(
    isTarget: Boolean,
    isLast: Boolean
) {
    // Only the last dot has no end padding, so the gaps sit between dots only. With 4 dots the
    // gaps total 3 × 10dp = 30dp.
    val dotPadding = (if (isLast) 0 else 10).dp

    // Both branches use the same end padding, so the spacing does not shift when the selected page
    // changes.
    if (isTarget) {
        Image(
            painterResource(R.drawable.initial_tutorial_on_dot),
            contentDescription = "",
            modifier = Modifier.padding(end = dotPadding)
        )
    } else {
        Image(
            painterResource(R.drawable.initial_tutorial_off_dot),
            contentDescription = "",
            modifier = Modifier.padding(end = dotPadding)
        )
    }
}

/**
 * インジケータ Dot の描画コンテンツ。
 *
 * count 個の Dot のうち targetIndex と一致する Dot のみ [R.drawable.initial_tutorial_on_dot] を表示し、
 * 他の Dot は [R.drawable.initial_tutorial_off_dot] を表示する。
 *
 * 最後の Dot 以外には右側に余白を付与する。
 *
 * @param modifier       外側から渡される Modifier
 * @param targetIndex    現在表示中のページのインデックス
 * @param count          Dot の数
 */
@Composable
fun InitialTutorialDotContent(
    modifier: Modifier,
    targetIndex: Int,
    count: Int
) {
    // Arrangement.Center centres the group of dots horizontally inside the full-width row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 24.dp, bottom = 24.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // A targetIndex outside 0 until count highlights no dot. A count of zero or less draws an
        // empty row that still keeps its 24dp top and bottom padding.
        repeat(count) { index ->
            DotImage(targetIndex == index, index == count - 1)
        }
    }
}
