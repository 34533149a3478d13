/*
 * Shows the font size setting screen as a Compose view inside a fragment. Creating the view logs a
 * view event and then draws a themed scaffold. Its top bar logs a click and sends a back
 * navigation event. Its body shows FontSizeSetting, bound to the view model's state LiveData, and
 * passes each chosen size back to the view model.
 */
package com.lanretix.pass.launcher.ui.fontSize

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.lanretix.pass.launcher.entity.FontSizeSettingState
import com.lanretix.pass.launcher.ui.composable.CarrotTheme
import com.lanretix.pass.launcher.ui.composable.CarrotTopAppBar
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.Navigator
import com.lanretix.pass.launcher.R

class FontSizeSettingFragment : FontSizeSettingBaseFragment<FontSizeSettingViewModel>() {

    companion object {
        /**
         * Builds the fragment with an empty argument bundle, so arguments is never null.
         */
        fun newInstance(): FontSizeSettingFragment =
            FontSizeSettingFragment().apply {
                arguments = Bundle()
            }
    }

    /**
     * Must be assigned before it is read; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var navigator: Navigator
    /**
     * Scoped to this fragment, so the view model and its one-time init load survive configuration
     * changes.
     */
    override val viewModel: FontSizeSettingViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs on every view creation, before composition; if the load has not set a state yet,
        // the view model logs LARGE.
        viewModel.logSettingsView()

        return ComposeView(requireContext()).apply {
            setContent {
                CarrotTheme {
                    // Only the top bar's back arrow uses onBackPressed here; it logs
                    // "return_button" and then requests navigation back.
                    Scaffold(
                        topBar = {
                            CarrotTopAppBar(
                                stringId = R.string.fontSizeSettingTitle,
                                onBackPressed = {
                                    viewModel.logClick("return_button")
                                    viewModel.sendEvent(NavigationEvent.Back)
                                }
                            )
                        }
                    ) { innerPadding ->
                        val state = viewModel.settingState.value ?: FontSizeSettingState.REGULAR
                        // Gets both the LiveData and a snapshot of it; the snapshot falls back to
                        // REGULAR while the loaded value is still null.
                        FontSizeSetting(
                            fontSizeSettingStateLiveData = viewModel.settingState,
                            defaultState = state,
                            onChangeSetting = viewModel::onChangeSetting
                        )
                        // The padded modifier is built but not applied
                        Modifier.padding(innerPadding)
                    }
                }
            }
        }
    }
}
