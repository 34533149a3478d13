/*
 * Holds a composable that draws a top app bar without a back arrow, titled with ff.g_2.U.
 */
package com.lanretix.pass.launcher.ui.debug.jwt

import androidx.compose.runtime.Composable
import com.lanretix.pass.launcher.ui.composable.topAppBarWithoutArrow

private object DebugJwtFragmentLambda1 {

    @Composable
    fun DebugJwtLabel() {
        topAppBarWithoutArrow(ff.g_2.U)
    }
}
