/*
 * Constraint lambda that links all four edges of a composable to the parent, so ConstraintLayout
 * centers it inside the parent on both axes.
 */
package com.lanretix.pass.launcher.ui.articleDetail

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstraintBlock : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom)
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
