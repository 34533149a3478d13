/*
 * Constraint lambda that pins a composable to the parent's top-end corner by linking only its end
 * and top edges.
 */
package com.lanretix.pass.launcher.ui.articleDetail

import androidx.constraintlayout.compose.ConstrainScope

internal object BottomConstraintBlock :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            end.linkTo(parent.end)
            top.linkTo(parent.top)
        }
    }
}
