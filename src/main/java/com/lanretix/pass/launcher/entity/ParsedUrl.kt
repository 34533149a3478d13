/*
 * Models the kinds of link a URL can resolve to, with each subclass building the NavigationAction
 * stored in screen from its own fields when it is constructed. Singleton objects map to fixed
 * actions, data classes pass their fields into parameterised actions, and screen is null only for
 * RendererLog.
 */
package com.lanretix.pass.launcher.entity

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.util.navigation.NavigationAction

sealed class ParsedUrl(val screen: NavigationAction?) {
    /**
     * These singletons carry no data, so each one maps to the same fixed action every time it is
     * used.
     */
    object UserGuide : ParsedUrl(NavigationAction.Bookmarks)
    object Top : ParsedUrl(NavigationAction.Route)
    object Menu : ParsedUrl(NavigationAction.Points)
    object Recommendation : ParsedUrl(NavigationAction.Coupons)
    data class Article(val id: Long, val location: Location?) : ParsedUrl(NavigationAction.Content(id, location))
    data class ExternalBrowser(val url: String) : ParsedUrl(NavigationAction.DefaultBrowser(url))
    /**
     * Feature and PlainUrl both map to WebView and differ only by their type.
     */
    data class Feature(val url: String, val sourceLocation: String?) :
        ParsedUrl(NavigationAction.WebView(url, sourceLocation))

    /**
     * PushLp and Tab pass their single value unchanged to the action of the same name.
     */
    data class PushLp(val url: String) : ParsedUrl(NavigationAction.PushLp(url))
    data class Tab(val id: Int) : ParsedUrl(NavigationAction.Tab(id))
    data class PlainUrl(val url: String, val sourceLocation: String?) :
        ParsedUrl(NavigationAction.WebView(url, sourceLocation))

    data class PonkatsuMissionList(val hasLogin: Boolean, val sourceLocation: String?) :
        ParsedUrl(NavigationAction.PonkatsuMissionList(hasLogin, sourceLocation))

    // Log-only URL: it has no screen to navigate to
    data class RendererLog(val action: LogAction, val params: Map<String, String>) : ParsedUrl(null)
}
