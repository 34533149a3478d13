package com.lanretix.pass.launcher.ui.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.lanretix.pass.launcher.LaunchContract
import com.lanretix.pass.launcher.ResultCallback
import com.lanretix.pass.launcher.entity.MenuContract
import com.lanretix.pass.launcher.ui.UiMarker
import com.lanretix.pass.launcher.ui.composable.CarrotTheme
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.Navigator
import com.lanretix.pass.launcher.R

class MenuFragment : HiltMenuFragment<MenuViewModel>(), UiMarker {
    companion object {
        /**
         * Request code passed with the accounts permission request.
         */
        private const val PERMISSION_REQUEST = 1
        
        /**
         * Creates a new instance of MenuFragment.
         *
         * @return A new instance of MenuFragment.
         */
        fun newInstance(): MenuFragment = MenuFragment().apply {
            // An empty Bundle is set so arguments is non-null for every instance made here.
            arguments = Bundle()
        }
    }
    
    private val auLoginLogoutListener = object : ResultCallback {
        /**
         * Called when the operation is successful.
         */
        override fun onSuccess() {
            // After a login or logout succeeds, the menu data is fetched again.
            viewModel.fetchInitialData()
        }

        override fun onFailure(showMessage: Boolean?) {
        }
    }
    
    override lateinit var navigator: Navigator
    override val viewModel: MenuViewModel by viewModels()

    /**
     * Screen logging and the view model back handling run only while the activity's back stack has
     * no entries.
     */
    private val isBackStackEmpty: Boolean
        get() = requireActivity().supportFragmentManager.backStackEntryCount == 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                CarrotTheme {
                    Scaffold(
                        topBar = MenuFragmentSingletons.getComposable()
                    ) { paddingValues ->
                        MenuList(
                            viewModel.rows,
                            viewModel::logRowImpression,
                            viewModel::onRowClicked,
                            viewModel.isMenuFlagEnabled()
                        )
                        Modifier.padding(paddingValues)
                    }
                }
            }
        }
    }

    /**
     * Called when the fragment's visibility state has changed.
     *
     * @param hidden The current state of the fragment's visibility.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // This uses the same back-stack check as onStart and onStop, so hiding logs a stop and
        // showing logs a show under the same condition.
        if (!isBackStackEmpty) return
        if (hidden) {
            viewModel.onScreenHide()
        } else {
            viewModel.onScreenShown()
        }
    }

    /**
     * Notifies the view model that the screen is shown when the back stack is empty.
     */
    override fun onStart() {
        super.onStart()
        if (isBackStackEmpty) {
            viewModel.onScreenShown()
        }
    }

    /**
     * Notifies the view model that the screen stopped when the back stack is empty.
     */
    override fun onStop() {
        super.onStop()
        if (isBackStackEmpty) {
            viewModel.onScreenHide()
        }
    }

    /**
     * Called immediately after onCreateView() has returned, but before any saved state has been restored in to the view.
     *
     * @param view The View returned by onCreateView(Bundle, ViewGroup, Bundle)
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.observeSynapseNoticeIfNeeded()
        observeMenuState()
        (activity as LaunchContract).showSplash()
    }

    /**
     * Handles a back press: notifies the view model when the visible screen is the root,
     * forwards the press to the activity and enables the callback again.
     */
    override fun onBackPressed() {
        // viewModel.onBackPressed runs only when this fragment is shown and the back stack is
        // empty.
        if (!isHidden) {
            if (isBackStackEmpty) {
                viewModel.onBackPressed()
            }
        }
        // requireActivity throws once the fragment is detached, so forwarding the press depends on
        // isAdded.
        if (isAdded) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // The callback is enabled again after forwarding, so the next back press still reaches
        // this fragment.
        backPressHandler?.isEnabled = true
    }

    /**
     * Observes the menu row clicks and the result of the permission request.
     *
     * A login row requests the accounts permission, a logout row starts the logout.
     * When the permission is granted the login is started, otherwise a message is shown.
     */
    private fun observeMenuState() {
        viewModel.onClicked.observe(viewLifecycleOwner, viewModel.location.logLocation) { menuRow: MenuContract.MenuRow ->
            if (menuRow is MenuContract.MenuRow.LoginRow) {
                // Login waits for the permission result observed below; rows that are neither
                // login nor logout are ignored.
                requestPermission("android.permission.GET_ACCOUNTS", PERMISSION_REQUEST)
            } else if (menuRow is MenuContract.MenuRow.LogoutRow) {
                val h = activity
                // Logout is requested only when the host activity implements LaunchCallback;
                // otherwise the click has no effect.
                if (h is LaunchContract) {
                    h.requestUpdate(auLoginLogoutListener)
                }
            }
        }

        // The observer is tied to viewLifecycleOwner, so it stops with the view and a recreated
        // view gets a fresh one.
        permissionResult.observe(viewLifecycleOwner) { isShowActiveAppName ->
            if (isShowActiveAppName) {
                val h = activity
                if (h is LaunchContract) {
                    // When permission is granted, the check goes on with the same listener, so a
                    // successful login also refetches the menu data.
                    h.checkPermission(true, auLoginLogoutListener)
                }
            } else {
                // When permission is denied, only a message is shown and no login is attempted.
                viewModel.sendEvent(
                    NavigationEvent.ShowMessageEvent(R.string.accountPermissionDenied)
                )
            }
        }
    }

}
