/*
 * Shows the initial tutorial's welcome page as Compose content inside a Hilt-injected fragment,
 * and turns view-model signals into navigation. The Compose page gets the view model's agree and
 * link handlers, along with a page index and page count taken from the view model. The view
 * model's showNextPage LiveData is the only link from the agree tap to leaving this page: the
 * fragment observes it and posts a navigation event to Ranking. A screen-view log is recorded on
 * every resume.
 */
package com.lanretix.pass.launcher.ui.initialTutorial.welcome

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
import com.lanretix.pass.launcher.ui.initialTutorial.InitialTutorialWelcomePage
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.NavigationAction
import com.lanretix.pass.launcher.util.navigation.Navigator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class InitialTutorialWelcomePageFragment : HiltWelcomeFragment<InitialTutorialWelcomePageViewModel>() {
    @Inject
    override lateinit var navigator: Navigator
    /**
     * The view model is scoped to this fragment, so it survives configuration changes but not the
     * removal of the fragment.
     */
    override val viewModel: InitialTutorialWelcomePageViewModel by viewModels()

    companion object {
        fun create(): InitialTutorialWelcomePageFragment {
            return InitialTutorialWelcomePageFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The Compose tree replaces an XML layout and is built from scratch each time the view is
        // created.
        return ComposeView(requireContext()).apply {
            setContent {
                CarrotTheme {
                    Scaffold { innerPadding ->
                        InitialTutorialWelcomePage(
                            viewModel::onClickUserPolicyAgreeButton,
                            viewModel::onClickLinks,
                            viewModel.getPageIndexForScreen(NavigationAction.Menu),
                            viewModel.pageCount
                        )
                        // The padding modifier is built but not applied to any layout.
                        Modifier.padding(innerPadding)
                    }
                }
            }
        }
    }

    /**
     * This runs on every resume, including a return from an external browser, so one visit can log
     * several screen views.
     */
    override fun onResume() {
        super.onResume()
        viewModel.logScreenView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer ignores the emitted value, so any value, true or false, triggers
        // navigation. Tying it to viewLifecycleOwner detaches it when the view is destroyed.
        viewModel.showNextPage.observe(viewLifecycleOwner) {
            viewModel.postEvents(NavigationEvent.Navigate(NavigationAction.Ranking))
        }
    }
}
