/*
 * Shows the maintenance screen as Compose content and hands control back to the host activity once
 * a reload succeeds. The reload button calls into the view model, and the view model's loading
 * flag is passed to the screen. After the view is created, the fragment registers a callback that
 * the view model runs on success.
 */
package com.lanretix.pass.launcher.ui.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.lanretix.pass.launcher.LaunchContract
import com.lanretix.pass.launcher.ui.composable.CarrotTheme
import com.lanretix.pass.launcher.ui.maintenance.MaintenanceScreen
import com.lanretix.pass.launcher.util.navigation.Navigator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MaintenanceFragment : MaintenanceBaseFragment<MaintenanceViewModel>() {
    @Inject
    override lateinit var navigator: Navigator
    override val viewModel: MaintenanceViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            setContent {
                CarrotTheme {
                    // A bound reference is passed, so each tap runs onClickReload on this
                    // fragment's view model.
                    MaintenanceScreen(viewModel::onClickReload, viewModel.isLoading)
                }
            }
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setCallback(
            object : MaintenanceAction {
                // If the host activity is not a LaunchContract, nothing happens and the screen
                // stays in place.
                override fun run() {
                    (activity as? LaunchContract)?.navigateNext()
                }
            },
        )
        super.onViewCreated(view, savedInstanceState)
    }
}
