/*
 * Hosts a full-screen WebView for the user guide and hides the action bar while the view is
 * created. The WebView client's callbacks drive the view model: page start and finish toggle its
 * loading flag and clear the error, and main-frame failures set the error state. Every URL the
 * page tries to open goes through the view model's handleUrl, whose result decides whether the
 * WebView loads it. The view model's reload signal and home click are observed on the view
 * lifecycle. Back presses step back through WebView history before a back navigation event is
 * posted.
 */
package com.lanretix.pass.launcher.ui.userGuide

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import app.databinding.UserGuideWebViewBinding
import com.lanretix.pass.launcher.extension.applyForceDark
import com.lanretix.pass.launcher.extension.getVersionName
import com.lanretix.pass.launcher.ui.webview.WebViewState
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.NavigationAction
import com.lanretix.pass.launcher.util.navigation.Navigator
import com.lanretix.pass.launcher.util.viewBinding
import com.lanretix.pass.launcher.R

class UserGuideFragment : UserGuideHiltFragment<UserGuideWebViewViewModel, UserGuideWebViewBinding>() {
    companion object {
        /**
         * Creates the fragment with an empty arguments bundle; nothing is read from it in this
         * class.
         */
        fun newInstance(): UserGuideFragment {
            val args = Bundle()
            val fragment = UserGuideFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override val viewModel: UserGuideWebViewViewModel by viewModels()
    val binding by viewBinding(UserGuideWebViewBinding::bind)
    override lateinit var navigator: Navigator

    /**
     * Set to true once any page finishes loading; nothing in this class resets it.
     */
    private var isLoadedOriginalUrl = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
        return inflater.inflate(R.layout.fragment_user_guide_web_view, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and added again for each new view.
        observeViewModel()

        // Gives the layout's data binding the view model and the view lifecycle, so LiveData used
        // in the layout updates the views.
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        setupWebView()

        // Restores the WebView's page and history from the saved bundle after setupWebView has
        // already set the client and settings.
        if (savedInstanceState != null) {
            binding.webView.restoreState(savedInstanceState)
        }
    }

    /**
     * The back click is logged first, and then the fragment either steps back in the WebView or
     * leaves the screen.
     */
    override fun handleBack() {
        viewModel.onBackPressed()
        goBackOrLeave()
    }

    private fun goBackOrLeave() {
        // The view check keeps the binding from being read when there is no view; without a view,
        // or with no WebView history, a Back navigation event is posted instead.
        if (view != null && binding.webView.canGoBack()) {
            backPressHandler?.isEnabled = true
            binding.webView.goBack()
        } else {
            viewModel.postEvents(NavigationEvent.Back)
        }
    }

    private fun observeViewModel() {
        viewModel.reloadSignal.observe(viewLifecycleOwner) {
            binding.webView.reload()
        }
        // A home click becomes navigation to the Events screen.
        viewModel.onClickedHome.observe(viewLifecycleOwner) {
            viewModel.sendEvent(NavigationEvent.Navigate(NavigationAction.Events))
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        val webView = binding.webView
        // Shared by the client callbacks below: set by a main-frame error and cleared when a page
        // finishes.
        var isError = false

        // nightMode判定
        val isNightMode =
            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
                Configuration.UI_MODE_NIGHT_YES

        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(
                view: WebView?,
                url: String?
            ) {
                super.onPageFinished(view, url)
                // Each finished load, including reloads and back steps, logs one screen view and
                // clears the loading flag.
                viewModel.logScreenView()
                viewModel.isLoading.value = false
                isLoadedOriginalUrl = true
                isError = false
            }

            // Returning true stops the WebView from loading the URL itself; a missing request
            // counts as not a redirect and ends up returning true.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean = shouldLoadUrl(request?.url, request?.isRedirect ?: false)

            override fun onPageStarted(
                view: WebView?,
                url: String?,
                favicon: Bitmap?
            ) {
                super.onPageStarted(view, url, favicon)
                // Each new load clears the previous error, so the error state only reflects the
                // current page.
                viewModel.isLoading.value = true
                viewModel.showError.value = null
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Only failures of the main document show the error state; failing images, scripts
                // and other subresources are ignored.
                if (request?.isForMainFrame == true) {
                    viewModel.showError.value = WebViewState.Initial
                    isError = true
                }
            }

            private fun shouldLoadUrl(
                uri: Uri?,
                isRedirect: Boolean
            ): Boolean {
                // A missing URI is blocked instead of loaded.
                if (uri == null) return true
                return viewModel.handleUrl(uri, isRedirect)
            }
        }

        webView.settings.apply {
            javaScriptEnabled = true
            // Appends a marker and the app version to the default agent, e.g. agent "X" with
            // version "1.2" becomes "X/servicetoday/1.2(background)".
            userAgentString =
                "${userAgentString}/servicetoday/${webView.context.getVersionName()}(background)"
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            domStorageEnabled = true
            setGeolocationEnabled(true)
            // Dark rendering follows the night-mode bit read from the current configuration above.
            applyForceDark(isNightMode)
        }

        // Loads the start page only while the WebView has no URL yet.
        if (webView.url == null) webView.loadUrl(viewModel.initialUrl)
    }
}
