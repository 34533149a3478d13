/*
 * Shows the first-run tutorial's login page in Compose and turns the user's choice into
 * navigation. The login button makes the view model set startLogin, which triggers a request for
 * the account permission. A granted result goes to the host activity's checkPermission, and its
 * success callback loads missions before posting navigation to the campaign screen. The skip
 * button posts that same navigation directly.
 */
package com.lanretix.pass.launcher.ui.initialTutorial.login

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.lanretix.pass.launcher.LaunchContract
import com.lanretix.pass.launcher.ResultCallback
import com.lanretix.pass.launcher.ui.composable.CarrotTheme
import com.lanretix.pass.launcher.ui.initialTutorial.InitialTutorialLoginPage
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.NavigationAction
import com.lanretix.pass.launcher.util.navigation.Navigator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.lanretix.pass.launcher.R

@AndroidEntryPoint
class InitialTutorialLoginPageFragment : HiltInitialTutorialLoginFragment<InitialTutorialLoginPageViewModel>() {
    override val viewModel: InitialTutorialLoginPageViewModel by viewModels()

    @Inject override lateinit var navigator: Navigator

    /**
     * Must run after the view exists, since every observer is bound to viewLifecycleOwner and
     * stops receiving values once the view is destroyed.
     */
    private fun observeViewModel() {
        // Only the emission matters here; the Boolean carried by startLogin is ignored.
        viewModel.startLogin.observe(viewLifecycleOwner) {
            requestPermission(Manifest.permission.GET_ACCOUNTS, PERMISSION_REQUEST)
        }

        viewModel.showNextPage.observe(viewLifecycleOwner) {
            navigateToHome()
        }

        // A true result reaches the host only if the activity implements LaunchContract; otherwise
        // the safe cast yields null and nothing happens.
        permissionResult.observe(viewLifecycleOwner) { isLoggedIn ->
            if (isLoggedIn) {
                (activity as? LaunchContract)?.checkPermission(true, LoginResultCallback())
            } else {
                // A false result does not navigate; it only posts the LOGIN_FAILED message event.
                viewModel.postEvents(NavigationEvent.ShowMessageEvent(R.string.LOGIN_FAILED))
            }
        }
    }

    /**
     * Both the skip path and the login success path end here, so both post the same Campaign
     * navigation event.
     */
    private fun navigateToHome() {
        viewModel.postEvents(NavigationEvent.Navigate(NavigationAction.Campaign))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                CarrotTheme {
                    Scaffold { innerPadding ->
                        InitialTutorialLoginPage(
                            onStartLogin = viewModel::onStartLogin,
                            onStartNotLogin = viewModel::onStartNotLogin,
                            targetIndex = viewModel.getPageIndexForScreen(NavigationAction.Ranking),
                            dotCount = viewModel.pageCount
                        )
                        Modifier.padding(innerPadding)
                    }
                }
            }
        }
    }

    /**
     * Logs a screen view on every resume, so returning to this page records another view event.
     */
    override fun onResume() {
        super.onResume()
        viewModel.logScreenView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    private inner class LoginResultCallback : ResultCallback {
        override fun onSuccess() {
            // Runs in the fragment's lifecycle scope, so if the fragment is destroyed while
            // missions load, the coroutine is cancelled and no navigation is posted.
            lifecycleScope.launch {
                // 次へ進む前にここで一度ミッションを取得
                viewModel.executeMission()
                navigateToHome()
            }
        }

        override fun onFailure(showMessage: Boolean?) { }
    }

    companion object {
        /**
         * Request code sent with the GET_ACCOUNTS permission request.
         */
        private const val PERMISSION_REQUEST = 1
        fun create() = InitialTutorialLoginPageFragment()
    }
}
