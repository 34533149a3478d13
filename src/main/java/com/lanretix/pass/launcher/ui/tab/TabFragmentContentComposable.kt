/*
 * Builds the fragment's tab page. The list view is inflated through the swipe-refresh factory, the
 * loading and error flags come from the fragment's view model, and a reload calls the view model's
 * onAction.
 */
package com.lanretix.pass.launcher.ui.tab

import android.view.ViewGroup
import androidx.compose.runtime.Composable

internal class TabFragmentContentComposable(
    private val fragment: TabFragment,
    private val container: ViewGroup?
) {
    @Composable
    internal fun composeTabPage() {
        TabPage(
            onCreateView = TabFragmentSwipeRefreshFactory(fragment, container)::inflateSwipeRefreshView,
            isLoadingLiveEvent = fragment.viewModel.isLoading,
            isErrorLiveEvent = fragment.viewModel.isError,
            reloadAction = TabFragmentReloadAdapter(fragment.viewModel)
        )
    }
}
