/*
 * Hosts the app theme setting as a Hilt-injected fragment whose view is a Compose tree.
 * onCreateView first records a screen-view log through the view model, then builds a themed
 * Scaffold with a top bar and the AppThemeSetting content. The content reads the view model's
 * selectedType and reports each choice to onSelected. The top bar's back action logs a click and
 * sends a Back navigation event, both through the view model.
 */
package com.lanretix.pass.launcher.ui.appThemeSetting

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
class AppThemeSettingScreen : HiltAppThemeSettingFragment<AppThemeSettingViewModel>() {
    companion object {
        /**
         * Creates the fragment with an empty argument Bundle, so arguments is non-null when later
         * read.
         */
        fun newInstance() = AppThemeSettingScreen().apply {
            arguments = Bundle()
        }
    }

    /**
     * The viewModels delegate scopes this to the fragment, so it survives configuration changes
     * but not the fragment's final removal.
     */
    override val viewModel: AppThemeSettingViewModel by viewModels()

    override lateinit var navigator: Navigator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs on every view creation, so a return from the back stack or a view recreation logs
        // another screen view.
        viewModel.logScreenView()

        return ComposeView(requireContext()).apply {
            setContent {
                CarrotTheme {
                    Scaffold(
                        topBar = {
                            CarrotTopAppBar(R.string.APP_THEME_SETTING) {
                                // The click target here is return_button, which differs from the
                                // android_return_button target that the view model's loadData
                                // records.
                                viewModel.logClick("return_button")
                                viewModel.sendEvent(NavigationEvent.Back)
                            }
                        }
                    ) { scaffoldPadding ->
                        AppThemeSetting(
                            defaultType = viewModel.selectedType,
                            onSelected = viewModel::onSelected
                        )
                        Modifier.padding(scaffoldPadding)
                    }
                }
            }
        }
    }
}
