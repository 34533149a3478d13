/*
 * Constraint lambda that anchors a composable to the parent's top and both sides. Its bottom is
 * left unlinked, so its own height decides where it ends.
 */
package com.lanretix.pass.launcher.ui.articleDetail

import androidx.constraintlayout.compose.ConstrainScope

internal object TopBottomConstraintBlock : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
