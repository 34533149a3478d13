/*
 * Callback that works out bottom-navigation visibility from two indices and a flag and writes the
 * state only when the value changes. It then calls onFinishFontTutorial if the font-size tutorial
 * state reads true.
 */
package com.lanretix.pass.launcher.ui.articleDetail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class FontTutorialLambda(
    private val onFinishFontTutorial: () -> Unit,
    private val showBottomNavigationState: MutableState<Boolean>,
    private val showFontSizeTutorialState: State<Boolean?>
) : (Int, Int, Boolean) -> Unit {
    override fun invoke(lastVisibleItemIndex1: Int, lastVisibleItemIndex2: Int, disableShowTabBar: Boolean) {
        // For example, indices 4 and 7 give true, while 7 and 7 give false unless
        // disableShowTabBar is set.
        val shouldShowBottomNav = disableShowTabBar || lastVisibleItemIndex1 < lastVisibleItemIndex2
        if (isShowBottomNavigation(showBottomNavigationState) != shouldShowBottomNav) {
            setShowBottomNavigation(showBottomNavigationState, shouldShowBottomNav)
        }

        // A null tutorial state counts as not true, so the tutorial is not finished.
        if (getShowFontSizeTutorial(showFontSizeTutorialState) == true) {
            onFinishFontTutorial()
        }
    }
}
