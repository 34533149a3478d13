/*
 * Each function only reads or assigns the value of the state it is given and keeps nothing itself.
 * A write to a MutableState makes Compose recompose whatever reads that state.
 */
package com.lanretix.pass.launcher.ui.articleDetail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

// Readers and writers of the screen's Compose states, used by the callback classes of this
// package.

internal fun setHasError(hasErrorState: MutableState<Boolean>, hasError: Boolean) {
    hasErrorState.value = hasError
}

internal fun setIsLoading(isLoadingState: MutableState<Boolean>, isLoading: Boolean) {
    isLoadingState.value = isLoading
}

internal fun setIsOnline(isOnlineState: MutableState<Boolean>, isOnline: Boolean) {
    isOnlineState.value = isOnline
}

internal fun setReloadTime(reloadTimeState: MutableState<Long>, reloadTime: Long) {
    reloadTimeState.value = reloadTime
}

internal fun isShowBottomNavigation(showBottomNavigationState: MutableState<Boolean>): Boolean =
    showBottomNavigationState.value

internal fun setShowBottomNavigation(showBottomNavigationState: MutableState<Boolean>, show: Boolean) {
    showBottomNavigationState.value = show
}

/**
 * A null value is passed through as null, not mapped to false.
 */
internal fun getShowFontSizeTutorial(showFontSizeTutorialState: State<Boolean?>): Boolean? =
    showFontSizeTutorialState.value
