package com.lanretix.pass.launcher.ui.shopping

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
import androidx.fragment.app.viewModels
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.databinding.ShoppingBinding
import com.lanretix.pass.launcher.extension.applyForceDark
import com.lanretix.pass.launcher.extension.getVersionName
import com.lanretix.pass.launcher.extension.isConnected
import com.lanretix.pass.launcher.extension.isPostGachaUrl
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.viewBinding
import com.lanretix.pass.launcher.util.navigation.Navigator
import com.lanretix.pass.launcher.util.navigation.NavigationAction
import javax.inject.Inject
import timber.log.Timber
import com.lanretix.pass.launcher.R

class ShoppingFragment : Hilt_ShoppingFragment<ShoppingViewModel, ShoppingBinding>() {

    private val binding by viewBinding(ShoppingBinding::bind)

    override val viewModel by viewModels<ShoppingViewModel>()

    /**
     * Set true after each page finish whose handling does not throw.
     */
    private var isLoadedOriginalUrl = false

    @Inject
    override lateinit var navigator: Navigator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_shopping, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen records another View event.
        viewModel.logView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            setViewModel(this@ShoppingFragment.viewModel)
            // Runs before the first loadUrl so the client and JavaScript settings apply to the
            // very first page.
            setUpWebView()
            this@ShoppingFragment.viewModel.getShoppingUrl().let {
                // A null or empty URL leaves the WebView blank.
                if (!it.isNullOrEmpty()) {
                    webView.loadUrl(it)
                }
            }
            // Registered after setUpWebView. LiveData hands over its current value on observe, so
            // an offline flag set there still reaches setLoading.
            observeViewModel()
        }
    }

    override fun handleBack() {
        // Logs the click before deciding where back goes.
        viewModel.onReturnClick()
        handleBackPress()
    }

    private fun handleBackPress() {
        // With history [A, B], a press goes back to A. A second press finds canGoBack false and
        // posts Back. If there is no view, the binding cannot be used, so it posts Back too.
        if (view == null || !binding.webView.canGoBack()) {
            viewModel.postEvents(NavigationEvent.Back)
        } else {
            backPressHandler?.isEnabled = true
            binding.webView.goBack()
        }
    }

    private fun observeViewModel() {
        viewModel.onClickedHome.observe(viewLifecycleOwner) {
            // Each emission navigates to the Events screen, whatever the value.
            viewModel.postEvents(NavigationEvent.Navigate(NavigationAction.Events))
        }
        viewModel.getReloadLiveData().observe(viewLifecycleOwner) {
            // Any emitted value reloads the current page.
            binding.webView.reload()
        }
        viewModel.getShouldShowError().observe(viewLifecycleOwner) {
            // The error flag is passed to setLoading unchanged.
            binding.setLoading(it)
        }
    }

    private fun ShoppingBinding.setUpWebView() = with(webView) {
        // When offline it raises the error flag and returns before any client or settings are
        // installed.
        if (!isConnected(requireContext())) {
            viewModel.getShouldShowError().value = true
            return@with
        }
        // The mask keeps only the night bits of uiMode, so any other mode bits do not change the
        // result.
        val isDark = this@ShoppingFragment.resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES

        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url?.toString()
                // The error-code check runs first and short-circuits. Returning true stops the
                // WebView from loading the requested URL itself.
                return handleErrorCode(url) ||
                    handleUrl(view, request?.url, request?.isRedirect == true)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                // Clears the error on every page start, including the error page.
                viewModel.getShouldShowError().value = false
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Failures of images, scripts and other subresources are ignored. Only a failed
                // main document shows the error.
                if (request?.isForMainFrame == true) {
                    viewModel.getShouldShowError().value = true
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                try {
                    // With ?autoLogin=1 the page's autoLoginByOIDC() is called. Other values, such
                    // as autoLogin=true, do not call it. Parse failures are logged to Timber and
                    // Crashlytics instead of crashing.
                    if (Uri.parse(url).getQueryParameter(AUTO_LOGIN) == LOAD_JAVASCRIPT_VALUE) {
                        webView.evaluateJavascript("javascript: autoLoginByOIDC();", null)
                    }
                    isLoadedOriginalUrl = true
                } catch (e: Exception) {
                    Timber.e(e)
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

            // Loads the error page instead when the URL carries the HNY31004 code
            private fun handleErrorCode(url: String?): Boolean {
                return if (url != null && url.contains("HNY31004")) {
                    webView.loadUrl(viewModel.getErrorUrl())
                    true
                } else {
                    false
                }
            }

            private fun handleUrl(webView: WebView?, uri: Uri?, isRedirect: Boolean): Boolean {
                // Only navigations that are not redirects are sent out to the browser.
                if (!isRedirect && uri != null && uri.toString().isPostGachaUrl()) {
                    viewModel.postEvents(
                        NavigationEvent.Navigate(NavigationAction.DefaultBrowser(uri.toString()))
                    )
                    return true
                }
                if (uri?.scheme == "intent" && uri.host == "bookshelf") {
                    NavigationAction
                        .Intent(uri.toString()) { packageName ->
                            viewModel.postEvents(
                                NavigationEvent.Navigate(
                                    NavigationAction.DefaultBrowser(
                                        "https://play.google.com/store/apps/details?id=$packageName"
                                    )
                                )
                            )
                        }
                        .let {
                            viewModel.postEvents(NavigationEvent.Navigate(it))
                        }
                    return true
                }
                // False lets the WebView load the URL normally.
                return false
            }
        }
        // JavaScript is needed for the autoLoginByOIDC() call made in onPageFinished.
        settings.javaScriptEnabled = true
        // Appends "/servicetoday/<version>(background)" to the default user agent, using the app's
        // version name.
        settings.userAgentString = "${settings.userAgentString}/servicetoday/" + "${
            webView.context.getVersionName()
        }(background)"
        // Compatibility mode lets some insecure subresources load on HTTPS pages.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        settings.domStorageEnabled = true
        // Force dark follows the system night mode found above.
        settings.applyForceDark(isDark)
    }

    companion object {
        /**
         * Query key and value that trigger auto-login in onPageFinished.
         */
        private const val AUTO_LOGIN = "autoLogin"
        private const val LOAD_JAVASCRIPT_VALUE = "1"

        fun newInstance(): ShoppingFragment {
            return ShoppingFragment()
        }
    }
}
