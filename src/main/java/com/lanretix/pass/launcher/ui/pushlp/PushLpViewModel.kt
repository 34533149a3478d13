/*
 * Backs the push landing page: it fetches an ad-init script for the PushLp location, logs page
 * views and button clicks, and decides which URL loads the WebView should not handle itself.
 * Intercepted URLs are parsed and turned into log records or into navigation events posted through
 * the base class.
 */
package com.lanretix.pass.launcher.ui.pushlp

import androidx.lifecycle.viewModelScope
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.entity.ParsedUrl
import com.lanretix.pass.launcher.entity.RendererLog
import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.entity.Click
import com.lanretix.pass.launcher.log.entity.View
import com.lanretix.pass.launcher.ui.BaseViewModel
import com.lanretix.pass.launcher.usecase.AdInitUseCase
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase
import com.lanretix.pass.launcher.usecase.UrlParser
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.NavigationAction
import kotlinx.coroutines.launch

class PushLpViewModel(
    private val useCase: AdInitUseCase,
    private val parseDeepLink: UrlParser,
    private val appLogUseCase: LogRecorderUseCase,
) : BaseViewModel() {
    override fun loadData() {
    }


    /**
     * Null until the coroutine in fetchAdInitJs finishes; until then getAdInitJs returns an empty
     * string.
     */
    private var adInitJs: String? = null

    override fun onHomeClicked() {
        super.onHomeClicked()
        appLogUseCase.recordEvent(Click(location.logLocation, "home_button"))
        postEvents(NavigationEvent.Navigate(NavigationAction.Events))
    }

    /**
     * Only logs the click; the fragment does the navigation after calling this.
     */
    override fun onBackPressed() {
        appLogUseCase.recordEvent(Click(location.logLocation, "android_return_button"))
    }

    fun getAdInitJs(): String = adInitJs ?: ""
    override val location: Location get() = Location.PushLp

    fun fetchAdInitJs() {
        viewModelScope.launch {
            // The result of saveLocation is cast to String? and stored, and any later call
            // overwrites it.
            adInitJs = useCase.saveLocation(
                location,
            ) as String?
        }
    }

    fun onPageLoaded() {
        appLogUseCase.recordEvent(View(location.logLocation))
    }

    /**
     * Returns true when the URL is consumed here by logging or navigating, and false to let the
     * WebView load it.
     */
    fun shouldOverrideUrlLoading(url: String): Boolean {
        return when (val parsed = parseDeepLink.parseUrl(url, location)) {
            is ParsedUrl.RendererLog -> {
                // Every renderer log is recorded, but only these two actions also have their name
                // passed to saveLocationCode.
                if (parsed.action.name == LogAction.ArticleImpression2.name
                    || parsed.action.name == LogAction.ArticleClick2.name) {
                    useCase.saveLocationCode(parsed.action.name)
                }
                appLogUseCase.recordEvent(
                    RendererLog(
                        parsed.action,
                        parsed.params,
                    )
                )
                true
            }
            is ParsedUrl.PlainUrl -> {
                // Plain URLs open in the default browser instead of the WebView.
                postEvents(NavigationEvent.Navigate(NavigationAction.DefaultBrowser(parsed.url)))
                true
            }
            else -> {
                // Any other result, including null, is consumed only if it carries a screen to
                // navigate to; otherwise the WebView loads the URL.
                parsed?.screen?.let {
                    postEvents(NavigationEvent.Navigate(it))
                    true
                } ?: false
            }
        }
    }

}
