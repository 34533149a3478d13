/*
 * Hosts one WebView screen whose start URL, referer, ad frame id and flags come from the arguments
 * bundle built by newInstance. onViewCreated registers view model observers, sets up the WebView
 * with page, error, link and geolocation callbacks, then hands the start URL to the view model and
 * restores any saved WebView state. With the "is use vtkt" flag set, the first load goes through
 * loadLoginPage, which may load a login or logout URL first; onPageFinished then reports the login
 * state once. Back and home presses can ask the previous tab to refresh, and page location prompts
 * are routed to the Android runtime permission through locationPermission.
 */
package com.lanretix.pass.launcher.ui.webview

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.databinding.PlainWebViewBinding
import com.lanretix.pass.launcher.entity.AuLoginParam
import com.lanretix.pass.launcher.extension.applyForceDark
import com.lanretix.pass.launcher.extension.getVersionName
import com.lanretix.pass.launcher.extension.isStagingMode
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.NavigationAction
import com.lanretix.pass.launcher.util.navigation.Navigator
import com.lanretix.pass.launcher.util.viewBinding
import kotlinx.coroutines.launch
import java.util.HashMap
import javax.inject.Inject
import com.lanretix.pass.launcher.R

class PlainWebViewFragment :
    WebViewHiltFragment<PlainWebViewViewModel, PlainWebViewBinding>() {

    val binding: PlainWebViewBinding by viewBinding(PlainWebViewBinding::inflate)
    override val viewModel: PlainWebViewViewModel by viewModels()

    @Inject
    override lateinit var navigator: Navigator
    /**
     * Rewritten at every page start: true only when the initial URL or the starting URL equals the
     * fixed URL chosen in onPageStarted. Back and home handling read it to decide whether
     * refreshTabContents runs.
     */
    private var needsUpdateTabContents = false
    /**
     * The first read also calls viewModel.openUrl with the argument, so that call happens once per
     * fragment instance; a missing argument gives "" and skips openUrl.
     */
    private val initialUrl by lazy { arguments?.getString(ARG_URL)?.also { viewModel.openUrl(it) } ?: "" }
    private val initialSourceLocation by lazy { arguments?.getString(ARG_SOURCE_LOCATION) }
    private val referer by lazy { arguments?.getString(ARG_REFERER) }
    /**
     * A missing bundle reads as false, so the plain load path is used.
     */
    private val isUseVtkt by lazy { arguments?.getBoolean(ARG_IS_USE_VTKT) ?: false }
    private val adFrameId by lazy { arguments?.getString(ARG_OVERLAY_AD_FRAME_ID) }
    private val videoAdLocation by lazy { arguments?.getString(ARG_VIDEO_AD_LOCATION) }

    /**
     * Set when loadLoginPage loads a login or logout URL, and cleared by the next error-free
     * onPageFinished so the login reminder is sent once.
     */
    private var didLoadLoginOrLogoutUrl = false
    private var isLoadedOriginalUrl = false
    /**
     * Login state seen by loadLoginPage, later passed to setLoginReminder.
     */
    private var isLogin = false

    /**
     * Receives false on the rationale path of requestLocationPermission, or the outcome of the
     * system permission request.
     */
    val locationPermission: MutableLiveData<Boolean> = MutableLiveData()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(false)
        // The layout is inflated here directly rather than through the binding delegate's inflate.
        return inflater.inflate(R.layout.fragment_plain_web_view, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the toolbar ad view once the view hierarchy is torn down.
        binding.mToolbar.adView.release()
    }

    override fun onPause() {
        super.onPause()

        // Paired with resumeVideoIfNeeded in onStart; note that viewModel.onStart is driven from
        // onResume instead.
        viewModel.pauseVideoIfNeeded()
    }

    fun requestLocationPermission() {
        val activity = requireActivity()
        // Permission missing and a rationale is due: post a message and answer false without
        // asking the system again.
        if (!hasFineLocationPermission() &&
            shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
        ) {
            viewModel.postEvents(
                NavigationEvent.ShowMessageEvent(R.string.location_permission_denied)
            )
            locationPermission.value = false
            return
        }
        // Permission missing and no rationale due: explain in a dialog first, then ask. When the
        // permission is already held, neither branch runs and locationPermission is not updated.
        if (!hasFineLocationPermission() &&
            !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
        ) {
            AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                .setTitle(activity.getString(R.string.location_permission_dialog_title))
                .setMessage(activity.getString(R.string.location_permission_dialog_message))
                .setPositiveButton("OK") { _, _ ->
                    if (isAdded) {
                        requestPermissions(
                            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                            LOCATION_PERMISSION_REQUEST
                        )
                    }
                }
                .show()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The request code is not checked; only the first result counts, and an empty array (a
        // cancelled request) counts as denied.
        val pass = grantResults.isNotEmpty() && (grantResults[0] == PackageManager.PERMISSION_GRANTED)
        locationPermission.value = pass
    }

    override fun onResume() {
        super.onResume()
        viewModel.onStart()
    }

    override fun onStart() {
        super.onStart()
        viewModel.resumeVideoIfNeeded()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()

        binding.setViewModel(viewModel)
        configureWebView()

        // Prefers the URL the WebView already holds, falling back to the argument.
        viewModel.onLoadUrl(
            initialUrl = binding.mWebView.url ?: initialUrl,
            sourceLogLocation = initialSourceLocation,
            videoAdLocation = videoAdLocation
        )

        // Runs after configureWebView, so any initial load has already been requested by then.
        savedInstanceState?.let { binding.mWebView.restoreState(it) }
        loadAdFrameIfNeeded()
        viewModel.observeLaunchDialog()
    }

    override fun handleBack() {
        viewModel.onBackPressed()
        // View model is notified first, then history or screen navigation is handled.
        handleBackPress()
    }

    /**
     * Empty map when no referer was given; referer "r" gives {"Referer": "r"}.
     */
    private fun refererHeaders(): HashMap<String, String> {
        return hashMapOf<String, String>().apply {
            referer?.let { this[HTTP_HEADER_REFERER] = it }
        }
    }

    private fun handleBackPress() {
        // The view check keeps binding from being touched after the view is destroyed. Going back
        // in history keeps the back handler enabled so the next press comes here again.
        if (view != null && binding.mWebView.canGoBack()) {
            backPressHandler?.isEnabled = true
            binding.mWebView.goBack()
        } else {
            // Leaving the screen: ask the previous tab to refresh if the last started page
            // matched, then navigate back.
            if (needsUpdateTabContents) {
                refreshTabContents()
            }
            viewModel.postEvents(NavigationEvent.Back)
        }
    }

    private fun hasFineLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /** With no ad loaded there is nothing to put back on screen. */
    private fun isOverlayAdHidden() = viewModel.overlayAd.value == null

    /**
     * A null or empty frame id loads nothing; the same guard decides in observeViewModel whether
     * ad observers are registered.
     */
    private fun loadAdFrameIfNeeded() {
        adFrameId?.let {
            if (it.isNotEmpty()) {
                viewModel.loadAdFrame(it)
            }
        }
    }

    /**
     * Logged in: in staging mode with no ad cache, load the login-state URL with "done" set to the
     * encoded initial URL, else load the initial URL only when a video ad is available, otherwise
     * nothing. Logged out: in staging mode with no ad cache, or when a video ad is available, load
     * the logout URL, else the initial URL with referer.
     */
    private fun loadLoginPage(webView: WebView) {
        if (viewModel.isLoggedIn()) {
            isLogin = true

            if (isStagingMode && !viewModel.hasAdCache) {
                viewModel.getLoginState()?.auoneUrl?.let {
                    binding.mWebView.loadUrl("$it&ccalg=true&done=${Uri.encode(initialUrl)}")
                    didLoadLoginOrLogoutUrl = true
                }
                return
            }

            if (viewModel.isVideoAdAvailable()) {
                webView.loadUrl(initialUrl, refererHeaders())
            }
        } else {
            isLogin = false

            if (isStagingMode && !viewModel.hasAdCache) {
                binding.mWebView.loadUrl(AuLoginParam.getLogoutUrl(initialUrl))
                didLoadLoginOrLogoutUrl = true
                return
            }

            if (viewModel.isVideoAdAvailable()) {
                binding.mWebView.loadUrl(AuLoginParam.getLogoutUrl(initialUrl))
                didLoadLoginOrLogoutUrl = true
            } else {
                webView.loadUrl(initialUrl, refererHeaders())
            }
        }
    }

    private fun observeViewModel() {
        // A reload also requests the ad frame again.
        viewModel.reloadSignal
            .observe(viewLifecycleOwner) {
                binding.mWebView.reload()
                loadAdFrameIfNeeded()
            }

        // Home goes to the events screen after the same refresh check used on leaving by back.
        viewModel.onClickedHome
            .observe(viewLifecycleOwner) { handled ->
                if (needsUpdateTabContents) {
                    refreshTabContents()
                }
                handleEvent(NavigationEvent.Navigate(NavigationAction.Events))
            }

        // Ad observers are registered only when an ad frame id was supplied.
        adFrameId?.let {
            if (it.isNotEmpty()) {
                viewModel.overlayAd.observe(viewLifecycleOwner) { ad ->
                    ad ?: return@observe
                    lifecycleScope.launch {
                        binding.mToolbar.adView.show(
                            ad = ad,
                            onAdImpression = viewModel::onAdImpression,
                            onAdClick = viewModel::onAdClick,
                            isAutoPlayFinished = viewModel.isHiddenAdBanner.value ?: false,
                            onAdFeedback = viewModel::onAdFeedback,
                            isAutoPlayEnabled = viewModel.fetchAutoPlaySetting(),
                            onVideoClick = viewModel::onVideoAdClick,
                            onVideoProgress = viewModel::onVideoProgress,
                            onVideoStop = viewModel::onVideoStopped,
                            onVideoEnd = viewModel::onVideoAdEnded,
                            disableOptionFeature = viewModel.shouldResumeVideo.value ?: false
                        )
                        binding.mToolbar.adView.isVisible = true
                        binding.mToolbar.startSpacer.isVisible = true
                    }
                }
                // Any emission hides the ad view, whatever its value.
                viewModel.isHiddenAdBanner.observe(viewLifecycleOwner) {
                    binding.mToolbar.adView.hide()
                }
                viewModel.onResultFullScreen.observe(viewLifecycleOwner) { result ->
                    result ?: return@observe
                    binding.mToolbar.adView.showFullScreen(result)
                }
                viewModel.shouldResumeVideo.observe(viewLifecycleOwner) { isResume ->
                    binding.mToolbar.adView.resume(isResume)
                }
            }
        }
    }

    private fun refreshTabContents() {
        if (!isAdded) {
            return
        }
        // Posts the "refresh" result only when the activity back stack holds exactly one entry; a
        // detached fragment posts nothing.
        if (requireActivity().supportFragmentManager.backStackEntryCount == 1) {
            val bundle = Bundle().apply {
                putBoolean("data", true)
            }
            parentFragmentManager.setFragmentResult("refresh", bundle)
        }
    }

    private fun setLoginReminder(isLogin: Boolean) {
        viewModel.setLoginReminder(isLogin)
    }

    private fun configureWebView() {
        with(binding.mWebView) {
            // Shared by the client callbacks: set by a main-frame error and cleared at the end of
            // each onPageFinished, so a failed load skips the login reminder.
            var isError = false

            // Night mode of the fragment's resources, passed on to the WebView settings
            val wasHandled = (this@PlainWebViewFragment.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(webView: WebView?, urlString: String?, favicon: Bitmap?) {
                    super.onPageStarted(webView, urlString, favicon)

                    // Picks one of two fixed URLs by the auto-login setting; matching is exact
                    // string equality, including query order.
                    val gachaUrl = if (viewModel.isAutoLoginEnabled()) {
                        "https://gacha.service.example/gacha?utm_source=today_app&utm_medium=navigation&utm_campaign=202208"
                    } else {
                        "https://pre.gacha.service.example/gacha?utm_source=today_app&utm_medium=navigation&utm_campaign=202208"
                    }

                    if (initialUrl == gachaUrl || urlString == gachaUrl) {
                        needsUpdateTabContents = true
                        viewModel.requestPullGacha()
                    } else {
                        needsUpdateTabContents = false
                    }

                    // Each page start shows the loading state and clears any previous error.
                    viewModel.isLoading.value = true
                    viewModel.showError.value = null
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // The view model's onPageStarted is fed here, with the finished URL.
                    url?.let {
                        viewModel.onPageStarted(it)
                    }
                    viewModel.isLoading.value = false
                    isLoadedOriginalUrl = true

                    // Only an error-free finish with the vtkt flag sends the reminder, and only if
                    // a login or logout URL was loaded; the flag is then reset so later pages do
                    // not resend it.
                    if (!isError && isUseVtkt) {
                        if (didLoadLoginOrLogoutUrl) {
                            setLoginReminder(isLogin)
                        }
                        didLoadLoginOrLogoutUrl = false
                    }
                    isError = false
                }

                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    super.onReceivedError(view, request, error)
                    // Errors for subresources are ignored; only main-frame failures show the error
                    // state.
                    if (request?.isForMainFrame == true) {
                        viewModel.showError.value = WebViewState.Initial
                        isError = true
                    }
                }

                override fun shouldOverrideUrlLoading(webView: WebView?, request: WebResourceRequest?): Boolean {
                    // Returning true cancels the WebView's own load when the view model handles
                    // the link as a deep link.
                    if (viewModel.canHandleDeepLink(request != null && request.isRedirect, request?.url)) {
                        return true
                    }
                    // Re-shows the toolbar ad only when a frame id exists, an ad has been loaded,
                    // and the banner is not marked hidden.
                    val isOverlayAdShow = adFrameId?.isNotEmpty() == true && isOverlayAdHidden().not() && viewModel.isHiddenAdBanner.value != true
                    if (isOverlayAdShow) {
                        binding.mToolbar.adView.isVisible = true
                        binding.mToolbar.startSpacer.isVisible = true
                    }
                    return false
                }
            }

            settings.javaScriptEnabled = true
            // Appends the app version, e.g. version 1.2.3 gives "<default
            // agent>/servicetoday/1.2.3(background)".
            settings.userAgentString =
                settings.userAgentString + "/servicetoday/${context.getVersionName()}(background)"
            // Allows some insecure content on secure pages, as the WebView's compatibility mode
            // defines.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            settings.domStorageEnabled = true

            webChromeClient = object : WebChromeClient() {
                override fun onGeolocationPermissionsShowPrompt(
                    origin: String?,
                    callback: GeolocationPermissions.Callback?
                ) {
                    // Grants are never retained (third argument false), so each page request
                    // repeats this check.
                    if (hasFineLocationPermission()) {
                        callback?.invoke(origin, true, false)
                    } else {
                        requestLocationPermission()
                        // Answers the page once locationPermission emits true or false.
                        locationPermission.observe(viewLifecycleOwner) { pass ->
                            if (pass) {
                                callback?.invoke(origin, true, false)
                            } else {
                                callback?.invoke(origin, false, false)
                            }
                        }
                    }
                }
            }

            settings.setGeolocationEnabled(true)

            settings.applyForceDark(wasHandled)

            // Loads only when the WebView has no URL yet; the vtkt flag routes the first load
            // through the login logic.
            if (url == null) {
                if (isUseVtkt) {
                    loadLoginPage(this)
                } else {
                    loadUrl(initialUrl, refererHeaders())
                }
            }
        }
    }

    companion object {
        private const val ARG_URL = "url"
        private const val ARG_SOURCE_LOCATION = "sourceLocation"
        private const val ARG_REFERER = "referer"
        private const val ARG_IS_USE_VTKT = "is_use_vtkt"
        private const val ARG_OVERLAY_AD_FRAME_ID = "overlay_ad_frame_id"
        private const val ARG_VIDEO_AD_LOCATION = "video_ad_location"

        private const val HTTP_HEADER_REFERER = "Referer"

        /**
         * Request code passed to requestPermissions; onRequestPermissionsResult does not check it.
         */
        private const val LOCATION_PERMISSION_REQUEST = 1

        fun newInstance(
            url: String,
            sourceLocation: String?,
            referer: String?,
            isUseVtkt: Boolean,
            overlayAdFrameId: String?,
            videoAdLocation: String?
        ): PlainWebViewFragment {
            return PlainWebViewFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_URL, url)
                    putString(ARG_SOURCE_LOCATION, sourceLocation)
                    putString(ARG_REFERER, referer)
                    putBoolean(ARG_IS_USE_VTKT, isUseVtkt)
                    putString(ARG_OVERLAY_AD_FRAME_ID, overlayAdFrameId)
                    // A null or empty video ad location is left out, so it reads back as null.
                    if (videoAdLocation?.isNotEmpty() == true) {
                        putString(ARG_VIDEO_AD_LOCATION, videoAdLocation)
                    }
                }
            }
        }
    }
}
