/*
 * Holds composable lambdas as single shared instances: three empty RowScope slots and two lambdas
 * that each draw the filled back-arrow icon described as "backIcon", ready to pass wherever slot
 * or icon content is expected.
 */
package com.lanretix.pass.launcher.ui.composable

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

/**
 * 汎用的に使用するコンポーザブルをまとめる
 */
object CommonComposableSingletons {
    val emptyContentA: @Composable RowScope.() -> Unit = {}
    val emptyContentB: @Composable RowScope.() -> Unit = {}
    val backIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "backIcon",
        )
    }
    val emptyContentC: @Composable RowScope.() -> Unit = {}
    /**
     * Draws exactly the same icon as backIconContent; only the name differs.
     */
    val backIconButtonContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "backIcon",
        )
    }
}
