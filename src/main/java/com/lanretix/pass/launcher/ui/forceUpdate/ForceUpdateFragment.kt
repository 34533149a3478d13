/*
 * Hosts the forced-update screen as a Compose tree inside a Fragment and gives the ForceUpdate
 * composable a click handler that opens a store page in the default browser through the injected
 * Navigator.
 */
package com.lanretix.pass.launcher.ui.forceupdate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.lanretix.pass.launcher.ui.composable.CarrotTheme
import com.lanretix.pass.launcher.ui.forceUpdate.ForceUpdate
import com.lanretix.pass.launcher.util.navigation.NavigationAction
import com.lanretix.pass.launcher.util.navigation.Navigator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
internal class ForceUpdateFragment : HiltForceUpdateFragment<ForceUpdateViewModel>() {

    /**
     * Hilt fills this by field injection when the fragment attaches, which comes before
     * onCreateView, so the click handler can use it.
     */
    @Inject
    override lateinit var navigator: Navigator
    /**
     * The viewModels delegate creates this lazily, scoped to this fragment.
     */
    override val viewModel by viewModels<ForceUpdateViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                CarrotTheme {
                    // Each tap builds a DefaultBrowser action with a fixed store URL and passes
                    // null as the second argument.
                    ForceUpdate(
                        onClickUpdate = {
                            navigator.navigateTo(NavigationAction.DefaultBrowser(url = "https://play.google.com/store/apps/details?id=com.example.app"), null)
                        },
                    )
                }
            }
        }
    }
}
