/*
 * Constraint lambda that places a composable under the given toolbar. Its top follows the
 * toolbar's bottom, and its bottom, start and end stay linked to the parent, so it sits between
 * the toolbar and the parent's bottom.
 */
package com.lanretix.pass.launcher.ui.articleDetail

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ToolbarConstraintBlock(private val toolbar: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(toolbar.bottom)
        }
    }
}
