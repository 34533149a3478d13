/*
 * Shows the ad targeting setting screen as Compose content backed by AdTargetingSettingViewModel.
 * Creating the view asks the view model to load the stored switch state, which the content then
 * observes as LiveData, and taps go back to the view model's handlers. System back logs through
 * the view model and then forwards to the activity, while the top bar arrow logs a different
 * target and emits NavigationEvent.Back.
 */
package com.lanretix.pass.launcher.ui.optOutSetting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.lanretix.pass.launcher.ui.adTargeting.AdTargetingSetting
import com.lanretix.pass.launcher.ui.composable.CarrotTheme
import com.lanretix.pass.launcher.ui.composable.CarrotTopAppBarAutoSizeableTitle
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.Navigator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.lanretix.pass.launcher.R

@AndroidEntryPoint
class AdTargetingSettingFragment : HiltAdTargetingSettingFragment<AdTargetingSettingViewModel>() {
    /**
     * Scoped to this fragment, so the view model's state lives as long as the fragment does, not
     * the activity.
     */
    override val viewModel: AdTargetingSettingViewModel by viewModels()

    @Inject
    override lateinit var navigator: Navigator

    companion object {
        fun newInstance() =
            AdTargetingSettingFragment().apply {
                arguments = Bundle()
            }
    }

    override fun onBackPressed() {
        handleBackPress()
    }

    private fun handleBackPress() {
        viewModel.onBackPressed()
        // requireActivity throws when the fragment is detached, so forwarding is skipped then,
        // though the view model has still logged the press.
        if (isAdded) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Runs on each view creation, so recreating the view reloads the setting and records
        // another view event.
        viewModel.loadEnableSwitch()
        return ComposeView(requireContext()).apply {
            setContent {
                CarrotTheme {
                    Scaffold(
                        topBar = {
                            CarrotTopAppBarAutoSizeableTitle(
                                getString(R.string.ad_targeting_setting),
                                20,
                                13,
                                onBackPressed = {
                                    viewModel.logClick("return_button")
                                    viewModel.sendEvent(NavigationEvent.Back)
                                },
                            )
                        },
                    ) {
                        AdTargetingSetting(
                            enableAdTargetingSettingLiveData = viewModel.enableSwitch,
                            onClickAdTargetingSwitch = viewModel::onClickSwitchButton,
                            onClickOpenDescription = viewModel::onClickOpenDescription,
                        )
                        // The padded modifier is built but not applied to the content.
                        Modifier.padding(it)
                    }
                }
            }
        }
    }
}
