/*
 * Shows a notice list built with Compose and ties each fragment lifecycle callback to one
 * view-model call. newInstance stores an optional source location in the arguments, and
 * onViewCreated reads it back for logScreenView. The list comes from the view model's auNoticeList
 * LiveData, and row views, row clicks and back presses are passed to view-model methods.
 */
package com.lanretix.pass.launcher.ui.menu.au.notice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.ui.composable.CarrotTheme
import com.lanretix.pass.launcher.ui.composable.CarrotTopAppBarAutoSizeableTitle
import com.lanretix.pass.launcher.util.navigation.Navigator

class AuNoticeListFragment : AuNoticeFragmentBase<AuNoticeListViewModel>() {
    companion object {
        private const val LOG_SOURCE_LOCATION = "log_source_location"

        /**
         * A null logSourceLocation is stored as is, so the later lookup also returns null.
         */
        fun newInstance(logSourceLocation: String?) = AuNoticeListFragment().apply {
            arguments = Bundle().apply {
                putString(LOG_SOURCE_LOCATION, logSourceLocation)
            }
        }
    }

    /**
     * Nothing in this class assigns it, so it must be set before any read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var navigator: Navigator

    /**
     * viewModels() scopes the instance to this fragment, so it survives configuration changes.
     */
    override val viewModel: AuNoticeListViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The ComposeView is returned as the fragment's root view.
        setContent {
            CarrotTheme {
                Scaffold(
                    topBar = {
                        CarrotTopAppBarAutoSizeableTitle(
                            title = getString(R.string.au_notice_list),
                            maxTextSize = 20,
                            minTextSize = 13,
                            onBackPressed = viewModel::onBackClick
                        )
                    }) { paddingValues ->
                    AuNoticeList(
                        auNoticeListLiveData = viewModel.auNoticeList,
                        onViewAuNoticeRow = viewModel::recordNoticeRead,
                        onClickAuNoticeRow = viewModel::onNoticeClick
                    )
                    // The padding modifier is built but not applied to the list.
                    Modifier.padding(paddingValues)
                }
            }
        }
    }

    /**
     * On leaving the screen, onPause calls reloadList first, then onDestroyView calls markAllRead.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.markAllRead()
    }

    override fun onPause() {
        super.onPause()
        viewModel.reloadList()
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshList()
    }

    /**
     * On entering the screen, onStart calls loadSection before onResume calls refreshList.
     */
    override fun onStart() {
        super.onStart()
        viewModel.loadSection()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // arguments is null when the fragment was created without newInstance, and then screenName
        // is null too.
        viewModel.logScreenView(screenName = arguments?.getString(LOG_SOURCE_LOCATION))
    }
}
