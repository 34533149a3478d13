/*
 * Shows the article history screen as a fragment whose whole view is a Compose tree inside the app
 * theme. Each time the view is created, it first asks the view model to reload if empty. It then
 * passes the view model's LiveData streams and handler methods to the ArticleHistory composable.
 * User actions flow back from the composable as calls to those view model methods.
 */
package com.lanretix.pass.launcher.ui.articleHistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.lanretix.pass.launcher.ui.composable.CarrotTheme
import com.lanretix.pass.launcher.util.navigation.Navigator
import javax.inject.Inject

class ArticleHistoryFragment: HiltArticleHistoryFragment<ArticleHistoryViewModel>() {

    companion object {
        /**
         * Takes no arguments, so the new fragment carries no argument Bundle.
         */
        fun newInstance() = ArticleHistoryFragment()
    }

    /**
     * Hilt fills this field after the fragment attaches; as a lateinit it throws if read before
     * that.
     */
    @Inject
    override lateinit var navigator: Navigator

    /**
     * The view model is created lazily and scoped to this fragment, so the same instance survives
     * configuration changes.
     */
    override val viewModel: ArticleHistoryViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs every time the view is created, including recreation from the back stack, before
        // the UI is composed.
        viewModel.reloadIfEmpty()

        return ComposeView(requireContext()).apply {
            setContent {
                CarrotTheme {
                    // The LiveData objects themselves are passed, not their current values. The
                    // same refresh method serves both retry and loading more. Each delete-all
                    // dialog step and each swipe-delete stage has its own handler.
                    ArticleHistory(
                        rowsLiveData = viewModel.rows,
                        isLoadingLiveData = viewModel.isLoading,
                        isShowErrorLiveData = viewModel.isShowError,
                        isShowDeleteAllDialogLiveData = viewModel.isShowDeleteAllDialog,
                        onClickNavigationBack = viewModel::onReturnClick,
                        onClickDeleteAllButton = viewModel::onDeleteAllDialogShown,
                        onViewRow = viewModel::onArticleImpression,
                        onClickRow = viewModel::onArticleClick,
                        onClickRetry = viewModel::refresh,
                        loadMoreArticle = viewModel::refresh,
                        onClickDeleteAll = viewModel::onDeleteAllConfirmed,
                        onClickDeleteAllCancel = viewModel::onCancelDeleteAllClick,
                        onClickAllDeleteBackground = viewModel::onBackgroundDeleteAllClick,
                        onCloseDeleteAll = viewModel::onDismissDeleteAllDialog,
                        onSwipeOpened = viewModel::onSmallSwipeDelete,
                        onSwipeOver = viewModel::onSwipeDelete,
                        onClickSwipeBackgroundButton = viewModel::onSwipeDeleteConfirmed
                    )
                }
            }
        }
    }
}
