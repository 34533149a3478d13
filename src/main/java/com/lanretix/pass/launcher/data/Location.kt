/*
 * Models screen locations as a sealed hierarchy, each holding a log location string and two frame
 * ids. Data subclasses build these strings from their constructor values, while the objects are
 * fixed singletons and most of them set only the log location.
 */
package com.lanretix.pass.launcher.data

/**
 * Both frame ids default to empty, so only Tab, ArticleDetail, Push and PushLp set them.
 */
sealed class Location(
    val logLocation: String,
    val frameId: String = "",
    val tabFrameId: String = ""
) {
    /**
     * Both frame ids get the same value, so tabId 3 gives logLocation "tab:3" and frame ids
     * "st-tab:3".
     */
    data class Tab(val tabId: Int) : Location(
        logLocation = "tab:$tabId", frameId = "st-tab:$tabId", tabFrameId = "st-tab:$tabId"
    )

    /**
     * The frame id comes from feedId while tabFrameId is taken as given, so id 42 with feedId 7
     * yields "article:42" and "st-feed:7".
     */
    data class ArticleDetail(val id: Long, val feedId: Int, val tabLocation: String) : Location(
        logLocation = "article:$id", frameId = "st-feed:$feedId", tabFrameId = tabLocation
    )

    object NoticeList : Location("notice_list")

    //利用規約同意ポップアップ
    object TutorialTermsAgreementsPopup : Location("tutorial_terms_agreements_popup")

    /**
     * The whole url goes into logLocation, so two WebView values with equal urls are equal and log
     * alike.
     */
    data class WebView(val url: String) : Location("webview:$url")
    object CharacterSizeDialog : Location("character_size_dialog")
    object AllService : Location("all_kddi_service")
    object WeatherSetting : Location("weather_set")
    object Menu : Location("menu")
    object Home : Location("home")
    object Bargain : Location("webview_bargain")
    object PushSettings : Location("push_settings")
    object Maintenance : Location("maintenance")
    object ForceUpdate : Location("force_update")
    object Push : Location(logLocation = "st-push", frameId = "st-push", tabFrameId = "st-push")
    /**
     * Its frame id names a feed, but its tab frame id matches the one Push uses.
     */
    object PushLp : Location(
        logLocation = "multiple_push_lp",
        frameId = "st-feed:multiple_push_lp",
        tabFrameId = "st-push"
    )

    object Shopping : Location("webview_shopping")
    object ShoppingLoginDialog : Location("shopping_login_popup")
    object BargainLoginDialog : Location("bargain_login_popup")
    object GachaLoginDialog : Location("gacha_login_popup")
    object DistrictSelection : Location("weather_set_region")
    object PrefectureSelection : Location("weather_set_prefecture")
    object CitySelection : Location("weather_set_city")

    object WeatherSetPopup : Location("weather_set_popup")
    object AutoPlayLargeVideoSetting : Location("auto_play_large_video_settings")

    object AdTargetingSetting : Location("ad_targeting_settings")
    object FontSizeTutorial : Location("font_size_tutorial")
    object TabSwitchingTutorial : Location("tab_switch_tutorial")

    object ReviewPopup : Location("review_popup")

    object AppThemeSetting : Location("application_design_settings")

    object DarkModeDialog : Location("dark_mode_popup")
}
