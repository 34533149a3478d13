/*
 * Defines a closed set of screen, dialog and toast locations. Each one carries a log string plus
 * optional frame and tab frame identifiers. Most entries are singleton objects with a fixed log
 * string and empty frame ids. A few data classes build their strings from constructor arguments,
 * so each argument value gives a distinct location, and locations with equal arguments are equal.
 * Because the class is sealed, a `when` over Location can be exhaustive.
 */
package com.lanretix.pass.launcher.entity

/**
 * frameId and tabFrameId default to empty. Only ArticleHistory, Push, PushLp, ArticleDetail,
 * ArticleSearchListItem, ArticleSearchResult and Tab pass either of them.
 */
sealed class Location(
    val logLocation: String,
    val frameId: String = "",
    val tabFrameId: String = ""
) {
    object AdFeedbackButton : Location("ad_feedback_button")
    object AdFeedbackConfirmDialog : Location("ad_hide_dialog")
    object AdFeedbackSelectReason : Location("select_reason_dialog")
    object AdTargetingSetting : Location("ad_targeting_settings")
    object AppThemeSetting : Location("application_design_settings")
    object AutoPlayLargeVideoSetting : Location("auto_play_large_video_settings")
    object Home : Location("home")
    object FontSizeSetting : Location("font_size_settings")

    object UserGuide : Location("users_guide")
    object NotUseLocation : Location("not_use_location")
    object PushSettings : Location("push_settings")
    /**
     * Passes all three strings: the frame id repeats the log string, while the tab frame id adds
     * the "st-" prefix to it.
     */
    object ArticleHistory : Location("article_history", "article_history", "st-article_history")
    object ArticleHistoryDeleteAllDialog : Location("article_history_delete_dialog")
    /**
     * The frame id and tab frame id are both "st-push", which is the same tab frame id that PushLp
     * uses.
     */
    object Push : Location("push", "st-push", "st-push")
    /**
     * The frame id puts the log string after "st-feed:", in the same form as ArticleDetail's
     * "st-feed:<feedId>". The tab frame id is shared with Push.
     */
    object PushLp : Location("multiple_push_lp", "st-feed:multiple_push_lp", "st-push")
    object Menu : Location("menu")

    // 記事詳細
    data class ArticleDetail(val id: Long, val feedId: Int, val tabLocation: String) : Location(
        "article:$id",
        "st-feed:$feedId",
        tabLocation
    )

    // 記事検索
    data class ArticleSearchListItem(val query: String) : Location("search:$query", "st-search")
    /**
     * Shares the frame id "st-search" with ArticleSearchListItem and, like it, leaves the tab
     * frame id empty.
     */
    object ArticleSearchResult : Location("search_result", "st-search")
    object ArticleSearchResultNone : Location("search_result_none_news")
    object ArticleSearchHistoryAllDelete : Location("search_history_all_delete")
    object ArticleSearchScreen : Location("search_screen")

    // 天気
    object WeatherSetting : Location("weather_set")
    object CitySelection : Location("weather_set_city")
    /**
     * All three strings come from tabId; for tabId 3 they are "tab:3", "st-tab:3" and "st-tab:3".
     * As a data class, two Tab values with the same tabId are equal.
     */
    data class Tab(val tabId: Int) : Location(
        "tab:$tabId",
        "st-tab:$tabId",
        "st-tab:$tabId"
    )

    object TabSwipeTutorial : Location("tab_swipe_tutorial")
    object TabSwitchingTutorial : Location("tab_switch_tutorial")

    object Recommendation : Location("webview_recommendation")

    // ユーザーの属性を取得する画面
    object UserDemographics : Location("demographic_popup")
    object UserDemographicsError : Location("demographic_popup_error_toast")

    // 外部URLを開く
    object OpenUrl : Location("open_url")

    /**
     * The whole url is placed after "webview:", and both frame ids stay empty, unlike
     * ArticleDetail and Tab.
     */
    data class WebView(val url: String) : Location("webview:$url")

    object NoticeList : Location("notice_list")

    object Shopping : Location("webview_shopping")

    object PonkatsuMissionList : Location("ponkatsu_mission_list")

    object PonkatsuMissionPopup : Location("ponkatsu_mission_popup")

    object ReviewPopup : Location("review_popup")
    object TransferUnregisteredPopup : Location("transfer_unregistered_popup")
    object ForceUpdate : Location("force_update")
    object Maintenance : Location("maintenance")
    object InitialTutorialTerms : Location("tutorial_user_policy")
    object InitialTutorialTermsErrorToast : Location("tutorial_user_policy_error_toast")
    object InitialTutorialTermsScrollOver : Location("tutorial_user_policy_agree")
    object InitialTutorialPushPermissionDialog : Location("tutorial_push_notification_dialog")
    object InitialTutorialPushPermissionImproved : Location("tutorial_push_notification_transition")
    object InitialTutorialPushPermission : Location("tutorial_push_notification")
    object InitialTutorialLogin : Location("tutorial_login_merit")
    object InitialTutorialUserDemographics : Location("tutorial_demographic")
    object InitialTutorialUserDemographicsError : Location("tutorial_demographic_error_toast")
    object InitialTutorialWelcome : Location("tutorial_welcome")
    object FontSizeTutorial : Location("font_size_tutorial")
    object CharacterSizeDialog : Location("character_size_dialog")
    object PushRequestDialog : Location("second_tutorial_push_notification")

    object AuCustomerInformation : Location("au_customer_information")
    object AuAllService : Location("au_all_service")

    object ShoppingLoginDialog : Location("shopping_login_popup")
    object PonkatsuMissionLoginDialog : Location("ponkatsu_mission_au_login_popup")
    object PonkatsuMissionErrorDialog : Location("point_error_dialog")
    object GachaLoginDialog : Location("gacha_login_popup")
    /**
     * Together with WeatherSetting, CitySelection, DistrictSelection and WeatherSetPopup, this
     * entry uses the "weather_set" log prefix.
     */
    object PrefectureSelection : Location("weather_set_prefecture")
    object DistrictSelection : Location("weather_set_region")
    object WeatherSetPopup : Location("weather_set_popup")
    object WeatherCurrentLocationPermissionDialog : Location("weather_current_location_permission_dialog")

    object RecommendFlexibleUpdateSnackbar : Location("new_recommend_update_snackbar")
    object RecommendFlexibleUpdatePopup : Location("new_recommend_update_popup")
    object RecommendFlexibleUpdateFailed : Location("new_recommend_update_download_failed")
    object NoticeFromAuAndUq : Location("notice_from_au_and_uq")
}
