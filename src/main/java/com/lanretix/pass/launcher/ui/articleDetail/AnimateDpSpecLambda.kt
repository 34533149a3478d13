/*
 * Supplies the Dp animation spec for a Compose transition: every segment gets the same default
 * spring, which stops once the remaining distance falls below Dp.VisibilityThreshold.
 */
package com.lanretix.pass.launcher.ui.articleDetail

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

internal object AnimateDpSpecLambda :
    Any() {
    /**
     * The segment argument is never read, so every state change animates with the same spring.
     */
    @Composable
    fun <T> createDpSpec(segment: Transition.Segment<T>): FiniteAnimationSpec<Dp> =
        spring(visibilityThreshold = Dp.VisibilityThreshold
        )
}
