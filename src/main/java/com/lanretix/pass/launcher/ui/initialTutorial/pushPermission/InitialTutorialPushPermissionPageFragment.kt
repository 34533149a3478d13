/*
 * Shows the push-permission step of the initial tutorial as a Compose screen and finishes the
 * tutorial once the user has gone through the notification permission. Pressing Next on the page
 * calls the view model's onNext, which sets showRequestPermission. The observer here then checks
 * POST_NOTIFICATIONS. If the permission is already held, it completes the tutorial at once.
 * Otherwise it launches the system request and logs the dialog view, and the launcher callback
 * logs the answer before completing the tutorial.
 */
package com.lanretix.pass.launcher.ui.initialTutorial.pushPermission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.lanretix.pass.launcher.ui.composable.CarrotTheme
import com.lanretix.pass.launcher.ui.initialTutorial.InitialTutorialPushPermissionImprovedPage
import com.lanretix.pass.launcher.ui.initialTutorial.InitialTutorialPushPermissionPage
import com.lanretix.pass.launcher.util.navigation.NavigationAction
import com.lanretix.pass.launcher.util.navigation.Navigator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class InitialTutorialPushPermissionPageFragment :
    HiltInitialTutorialPushPermissionFragment<InitialTutorialPushPermissionPageViewModel>() {
    companion object {
        fun create() = InitialTutorialPushPermissionPageFragment()
    }

    @Inject
    override lateinit var navigator: Navigator

    override val viewModel by viewModels<InitialTutorialPushPermissionPageViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): android.view.View
    {
        return ComposeView(requireContext()).apply {
            this.setContent {
                CarrotTheme {
                    Scaffold { innerPadding->
                        if (viewModel.isPushPermissionImproved) {
                            InitialTutorialPushPermissionImprovedPage(
                                onNext = viewModel::onNext,
                                targetIndex = viewModel.getPageIndexForScreen(NavigationAction.Coupon),
                                dotCount = viewModel.pageCount
                            )

                        }
                        else {
                            InitialTutorialPushPermissionPage(
                                onNext = viewModel::onNext,
                                targetIndex = viewModel.getPageIndexForScreen(NavigationAction.Coupon),
                                dotCount = viewModel.pageCount
                            )
                        }
                        Modifier.padding(innerPadding)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logging here records a page view every time the fragment resumes, not only when it is
        // first created.
        viewModel.logPageView()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeShowRequestPermission()
    }

    private fun observeShowRequestPermission() {
        // The observer is tied to viewLifecycleOwner, so it is removed along with the view. A
        // newly attached observer receives the latest value that was set, and each delivered value
        // triggers the permission check; the Boolean itself is never read.
        viewModel.showRequestPermission.observe(viewLifecycleOwner) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED) {
                showNextPage()
            } else {
                // The system dialog is shown only when the permission is missing, so the dialog
                // view is logged only in that case.
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                viewModel.logDialogView()
            }
        }
    }

    /**
     * The launcher is registered in a field initializer so that it exists before the fragment is
     * created, which registerForActivityResult requires.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            viewModel.logPermissionResult(isGranted)
            // The tutorial moves on whatever the user chooses; isGranted only changes the logged
            // event.
            showNextPage()
        }

    private fun showNextPage() {
        completeTutorial()
    }
}
