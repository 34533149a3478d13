/*
 * Shows the video auto-play settings screen as Compose content inside a fragment. Creating the
 * view first asks the view model to load the ad auto-play type, then builds a themed scaffold. Its
 * top bar logs a click and sends a back navigation event, and its body receives the current
 * article and ad selections plus the view model's select methods as callbacks.
 */
package com.lanretix.pass.launcher.ui.videoAutoPlaySetting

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
import javax.inject.Inject
import com.lanretix.pass.launcher.R

class VideoAutoPlaySettingFragment : VideoAutoPlaySettingHiltFragment<VideoAutoPlaySettingViewModel>() {

    /**
     * Set by field injection; because it is lateinit, reading it before injection throws.
     */
    @Inject
    override lateinit var navigator: Navigator

    /**
     * Created lazily on first access, scoped to this fragment, and kept across configuration
     * changes.
     */
    override val viewModel: VideoAutoPlaySettingViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // Runs on every onCreateView, so the load repeats whenever the view is recreated.
        viewModel.loadAdAutoPlayType()

        return ComposeView(requireContext()).apply {
            setContent {
                CarrotTheme {
                    Scaffold(
                        topBar = {
                            CarrotTopAppBar(R.string.videoAutoPlaySetting) {
                                // The click is logged before the back event is sent.
                                viewModel.logClick("return_button")
                                viewModel.sendEvent(NavigationEvent.Back)
                            }
                        },
                        content = { paddingValues ->
                            VideoAutoPlaySetting(
                                viewModel.getArticleSelectedType(),
                                viewModel.getAdSelectedType(),
                                viewModel::selectArticleAutoPlayType,
                                viewModel::selectAdAutoPlayType
                            )
                            // The resulting modifier is not applied to any layout.
                            Modifier.padding(paddingValues)
                        }
                    )
                }
            }
        }
    }

    companion object {

        /**
         * Takes no arguments, so the fragment starts with no arguments bundle.
         */
        fun create(): VideoAutoPlaySettingFragment =
            VideoAutoPlaySettingFragment()
    }
}
