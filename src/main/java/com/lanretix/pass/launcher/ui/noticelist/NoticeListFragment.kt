/*
 * Shows a notice list in a Compose screen hosted by a fragment and connects the list's LiveData
 * and callbacks to the view model. The title comes from the arguments that newInstance sets, or
 * from a string resource if none is given. Views are logged when the view is created, and the list
 * is refreshed on every resume.
 */
package com.lanretix.pass.launcher.ui.noticelist

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.lanretix.pass.launcher.ui.composable.CarrotTheme
import com.lanretix.pass.launcher.ui.composable.CarrotTopAppBar
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.Navigator
import dagger.hilt.android.AndroidEntryPoint
import com.lanretix.pass.launcher.R

@AndroidEntryPoint
class NoticeListFragment : HiltNoticeListFragment<NoticeListViewModel>() {

    /**
     * viewModels() scopes the view model to this fragment, so it survives configuration changes.
     */
    override val viewModel: NoticeListViewModel by viewModels()
    /**
     * This must be assigned before it is read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var navigator: Navigator

    companion object {
        private const val SCREEN_TITLE = "screen_title"

        /**
         * The title is kept in the arguments, so it is still there when the system recreates the
         * fragment.
         */
        fun newInstance(screenTitle: String) =
            NoticeListFragment().apply {
                arguments = Bundle().apply {
                    putString(SCREEN_TITLE, screenTitle)
                }
            }
    }

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // This runs on every view creation, such as when the fragment returns from the back stack,
        // not only once per fragment.
        viewModel.logView()
        // For example, newInstance("Updates") gives the title "Updates", while a fragment with no
        // arguments uses the screen_notice_list resource.
        val screenTitle = arguments?.getString(SCREEN_TITLE) ?: getString(R.string.screen_notice_list)

        return ComposeView(requireContext()).apply {
            setContent {
                CarrotTheme {
                    // The back button logs the return click before it sends the Back navigation
                    // event.
                    Scaffold(
                        topBar = {
                            CarrotTopAppBar(
                                title = screenTitle,
                                onBackPressed = {
                                    viewModel.logReturnClick()
                                    viewModel.sendEvent(
                                        event = NavigationEvent.Back
                                    )
                                },
                            )
                        },
                    ) { padding ->
                        NoticeList(
                            rowsLiveData = viewModel.rowData,
                            isLoadingLiveData = viewModel.isLoading,
                            isShowErrorLiveData = viewModel.shouldShowErrorView,
                            onViewNotice = viewModel::markNoticeRead,
                            onClickNotice = viewModel::onNoticeClicked,
                            onClickReload = viewModel::refresh,
                        )
                        Modifier.padding(padding)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on each resume reloads the list on first display and again when the user
        // comes back to this screen.
        viewModel.refresh()
    }
}
