/*
 * Holds the text content of the dialog's two buttons as composable lambdas for a Row-scoped slot.
 * Both render a string resource at 15sp in bold with the app font family, so they differ only in
 * the string they show.
 */
package com.lanretix.pass.launcher.ui.train

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.R

/**
 * Because these are object fields, each lambda is created once and the same instance is reused on
 * every recomposition.
 */
internal object TrainRouteRegisterSingletons {

    /**
     * stringResource is resolved during composition, so the label follows the current
     * configuration's language.
     */
    val primaryButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.primaryButtonText),
            fontSize = 15.sp,
            fontFamily = AppFontFamily.fontFamily,
            fontWeight = FontWeight.Bold,
        )
    }

    val secondaryButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.secondaryButtonText),
            fontSize = 15.sp,
            fontFamily = AppFontFamily.fontFamily,
            fontWeight = FontWeight.Bold,
        )
    }
}
