/*
 * Hosts a WebView inside Compose content for a page opened from a URL argument, and wires the view
 * model's script getter, URL interception, page-load and home callbacks into PushLp. A new WebView
 * is created with each view and destroyed with it. Back presses step through the WebView's history
 * before posting a Back navigation event.
 */
package com.lanretix.pass.launcher.ui.pushlp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.lanretix.pass.launcher.ui.composable.CarrotTheme
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.Navigator
import javax.inject.Inject

class PushLpFragment : Hilt_PushLpFragment<PushLpViewModel>() {
    @Inject
    override lateinit var navigator: Navigator

    override val viewModel: PushLpViewModel by viewModels()

    private lateinit var webView: WebView

    /**
     * Read once, on first access, from the arguments; with no arguments or no url key it falls
     * back to an empty string.
     */
    private val initialUrl: String by lazy {
        arguments?.getString(ARG_URL) ?: ""
    }

    companion object {
        private const val ARG_URL = "url"

        /**
         * Stores the URL in the arguments so it is still there after the fragment is recreated,
         * where initialUrl reads it.
         */
        fun newInstance(url: String): PushLpFragment {
            return PushLpFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_URL, url)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Created before setContent so the same instance reaches PushLp, onViewCreated,
        // onDestroyView and back handling.
        webView = WebView(requireContext())
        // The fetch runs asynchronously, so PushLp gets a getter reference instead of a value and
        // reads whatever has arrived when it calls it.
        viewModel.fetchAdInitJs()
        return ComposeView(requireContext()).apply {
            setContent {
                CarrotTheme {
                    Scaffold { padding ->
                        PushLp(
                            webView,
                            initialUrl,
                            viewModel::getAdInitJs,
                            viewModel::shouldOverrideUrlLoading,
                            viewModel::onPageLoaded,
                            viewModel::onHomeClicked,
                        )
                        // The padded modifier is built but not applied to any content
                        Modifier.padding(padding)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the WebView made in onCreateView; the next onCreateView builds a fresh one.
        webView.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            // Restores the new WebView's state from the saved bundle when the fragment is being
            // recreated.
            webView.restoreState(savedInstanceState)
        }
    }

    override fun onBackPressed() {
        // The click is logged before any navigation happens.
        viewModel.onBackPressed()
        handleBackNavigation()
    }

    private fun handleBackNavigation() {
        if (activity != null) {
            // While the WebView has history, back only goes back a page; with no history or no
            // activity, the Back event leaves the screen.
            if (webView.canGoBack()) {
                backPressHandler?.isEnabled = true
                webView.goBack()
                return
            }
        }
        viewModel.postEvents(NavigationEvent.Back)
    }

}
