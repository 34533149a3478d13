/*
 * Backs the user guide WebView screen with LiveData for loading, error and reload, which the
 * fragment writes or observes. It logs screen views and back clicks. For each URL the page tries
 * to open, it decides whether the app handles the URL or the WebView loads it. Creating it reads
 * the start URL from the config and launches a session-token fetch for that URL. handleUrl parses
 * the URL first: logging URLs are recorded, plain URLs may go to the default browser, and other
 * results post navigation to their parsed screen.
 */
package com.lanretix.pass.launcher.ui.userGuide

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.entity.ParsedUrl
import com.lanretix.pass.launcher.entity.RendererLog
import com.lanretix.pass.launcher.extension.isPointCouponUrl
import com.lanretix.pass.launcher.extension.isTrustedHost
import com.lanretix.pass.launcher.extension.resolveSchemeUrl
import com.lanretix.pass.launcher.log.entity.Click
import com.lanretix.pass.launcher.log.entity.View
import com.lanretix.pass.launcher.ui.BaseViewModel
import com.lanretix.pass.launcher.ui.webview.WebViewState
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase
import com.lanretix.pass.launcher.usecase.SessionTokenUseCase
import com.lanretix.pass.launcher.usecase.UrlParser
import com.lanretix.pass.launcher.util.AwsConfig
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.NavigationAction
import com.lanretix.pass.launcher.view.ActionCallback
import kotlinx.coroutines.launch

class UserGuideWebViewViewModel(
    private val commonWebViewUseCase: SessionTokenUseCase,
    private val parseDeepLink: UrlParser,
    private val appLogUseCase: LogRecorderUseCase
) : BaseViewModel(),
    ActionCallback {
    /**
     * Used both as the log location and as context when URLs are parsed.
     */
    override val location: Location
        get() = Location.UserGuide
    val isLoading = MutableLiveData<Boolean>()
    val showError = MutableLiveData<WebViewState?>()
    /**
     * Carries no data; every value set here makes the fragment reload the WebView.
     */
    val reloadSignal = MutableLiveData<Any?>()

    /**
     * The token fetch runs in viewModelScope, so it is cancelled if the view model is cleared.
     */
    val initialUrl: String = AwsConfig.webViewUrl().also { url ->
        viewModelScope.launch { commonWebViewUseCase.fetchSessionToken(url) }
    }

    fun logScreenView() {
        appLogUseCase.recordEvent(View(location.logLocation))
    }

    override fun onAction() {
        reloadSignal.value = Any()
    }

    override fun onBackPressed() {
        appLogUseCase.recordEvent(Click(location.logLocation, "android_return_button"))
    }

    /**
     * The result goes straight back to shouldOverrideUrlLoading: true means the WebView must not
     * load the URL.
     */
    fun handleUrl(
        uri: Uri,
        isRedirect: Boolean
    ): Boolean =
        when (val parsed = parseDeepLink.parseUrl(uri.toString(), location)) {
            is ParsedUrl.RendererLog -> {
                // Logging URLs are recorded and consumed and never loaded.
                appLogUseCase.recordEvent(
                    RendererLog(
                        action = parsed.action,
                        params = parsed.params
                    )
                )
                true
            }

            is ParsedUrl.PlainUrl -> {
                // A direct link (not a redirect) to a host that passes isTrustedHost, or a point
                // coupon URL, opens in the default browser instead of the WebView.
                if (!isRedirect &&
                    (uri.host?.isTrustedHost() == true || uri.isPointCouponUrl())
                ) {
                    postEvents(
                        NavigationEvent.Navigate(NavigationAction.DefaultBrowser(uri.toString()))
                    )
                    true
                } else {
                    // Otherwise the URI's scheme URL is resolved, and when one exists the original
                    // URI goes to the default browser with a lambda that posts navigation to the
                    // resolved URL.
                    val resolvedUrl = uri.resolveSchemeUrl()
                    if (resolvedUrl != null) {
                        postEvents(
                            NavigationEvent.Navigate(
                                NavigationAction.DefaultBrowser(uri.toString()) {
                                    postEvents(
                                        NavigationEvent.Navigate(NavigationAction.DefaultBrowser(resolvedUrl))
                                    )
                                }
                            )
                        )
                        true
                    } else {
                        // With no resolved URL, the WebView loads the URI itself, and this
                        // includes redirects to hosts that would otherwise open externally.
                        false
                    }
                }
            }

            else -> {
                // Any other result, including null, consumes the URL, and navigation is posted
                // only when the result carries a screen.
                parsed?.screen?.let { postEvents(NavigationEvent.Navigate(it)) }
                true
            }
        }
}
