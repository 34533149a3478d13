/*
 * Shows a debug screen that lists JWT rows from the view model inside a themed scaffold with a
 * "JWT" title bar. Tapping a row hands the item to the view model's copyItemToClipboard. Every
 * value the view model's copyOnClipboardEvent emits is copied to the clipboard and answered with a
 * "copied" message event. The observer is attached before reload is called.
 */
package com.lanretix.pass.launcher.ui.debug.jwt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.lanretix.pass.launcher.extension.copyToClipboard
import com.lanretix.pass.launcher.ui.composable.CarrotTheme
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.Navigator
import javax.inject.Inject
import com.lanretix.pass.launcher.R

class DebugJwtFragment : DebugJwtBaseFragment<DebugJwtViewModel>() {

    /**
     * viewModels() scopes the view model to this fragment, so it outlives configuration changes.
     */
    override val viewModel: DebugJwtViewModel by viewModels()

    /**
     * This field is injected, so it must be set before first use or the lateinit access throws.
     */
    @Inject
    override lateinit var navigator: Navigator

    companion object {
        fun create() = DebugJwtFragment()
    }


    private fun observeLog() {
        // Binding to viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        viewModel.copyOnClipboardEvent.observe(viewLifecycleOwner) { value ->
            requireContext().copyToClipboard("ST_DEBUG_JWT_LOG", value)
            // The confirmation goes back through the view model rather than being shown here
            // directly.
            viewModel.postEvents(NavigationEvent.ShowMessageEvent(R.string.COPIED))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            CarrotTheme {
                Scaffold(
                    topBar = {
                        TopAppBar(title = { Text(text = "JWT") })
                    },
                    content = { innerPadding ->
                        DebugJwtList(
                            rowsLiveData = viewModel.jwtRow,
                            onClickMenuRow = viewModel::copyItemToClipboard
                        )
                        // The padding modifier is created but not applied to the list
                        Modifier.padding(innerPadding)
                    }
                )
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The copy observer is attached before reload, and both run on every view creation, so
        // rows refresh whenever the view is recreated.
        observeLog()
        viewModel.reload()
    }
}
