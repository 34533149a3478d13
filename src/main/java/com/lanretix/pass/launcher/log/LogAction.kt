/*
 * Closed set of log action kinds, each carrying a fixed lowercase name string. Because the class
 * is sealed, a `when` over LogAction can cover every kind. Most kinds are singleton objects with
 * constant names. RendererLog instead takes its name at runtime, and as a data class two instances
 * are equal when their action strings match. LogData holds one of these to tag its payload.
 */
package com.lanretix.pass.launcher.log

sealed class LogAction(val name: String) {

    object ViewAction : LogAction("view")

    object ForegroundAction : LogAction("foreground")

    object BackgroundAction : LogAction("background")

    object LaunchAction : LogAction("launch")

    /**
     * Names ending in 2 still map to unsuffixed strings, for example tab_click.
     */
    object TabClick2 : LogAction("tab_click")

    object TabSwipe2 : LogAction("tab_swipe")

    object AllServiceImpression2 : LogAction("all_service_impression")

    object AllServiceClick2 : LogAction("all_service_click")

    object TabRead2 : LogAction("tab_read")

    object ArticleImpression2 : LogAction("article_impression")

    object ArticleClick2 : LogAction("article_click")

    object ArticleRead2 : LogAction("article_read")

    object WebviewcellImpression : LogAction("webviewcell_impression")

    object WebviewcellClick : LogAction("webviewcell_click")

    object CarouselImpression2 : LogAction("carousel_impression")

    object VideoStarted2 : LogAction("video_started")

    object VideoStopped2 : LogAction("video_stopped")

    object SearchImpression2 : LogAction("search_impression")

    object SearchClick2 : LogAction("search_click")

    object NoticeImpression2 : LogAction("notice_impression")

    object NoticeClick2 : LogAction("notice_click")

    object LoadError : LogAction("load_error")

    object PushOpen2 : LogAction("push_open")

    object PushPermissionSettings2 : LogAction("push_permission_settings")

    //AD related
    object VideoStarted : LogAction("ad_video_started")

    /**
     * The ad_ prefix keeps this name distinct from VideoStopped2's video_stopped.
     */
    object VideoStopped : LogAction("ad_video_stopped")

    object AdImpression2 : LogAction("ad_impression")

    object AdClick2 : LogAction("ad_click")

    object ReadMoreImpression : LogAction("read_more_impression")

    object ReadMoreClick : LogAction("read_more_click")

    object DashboardImpression2 : LogAction("dashboard_impression")

    object DashboardClick2 : LogAction("dashboard_click")


    object FeatureImpression2 : LogAction("feature_impression")

    object FeatureClick2 : LogAction("feature_click")

    //menu
    object MenuImpression2 : LogAction("menu_impression")

    //menu
    object MenuClick2 : LogAction("menu_click")

    //RendererLog
    data class RendererLog (private val action : String) : LogAction(action)

    object Location2 : LogAction("location")

    /**
     * The bare name click is separate from the more specific *_click actions above.
     */
    object Click2 : LogAction("click")


}
