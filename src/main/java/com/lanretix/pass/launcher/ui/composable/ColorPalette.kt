/*
 * Keeps the colors in private fields set from ARGB literals and exposes each one through a public
 * property whose getter returns that field. Callers read only the properties, so a field's literal
 * can change without touching them. Several fields share one literal but stay separate, and one
 * field is an alias of another, so its value is tied to the field it copies.
 */
package com.lanretix.pass.launcher.ui.composable

import androidx.compose.ui.graphics.Color

/**
 * 色定数を定義したクラス
 */
object ColorPalette {
    /**
     * The fields are computed by calls, not compile-time constants, so they are initialized in the
     * order they are written.
     */
    // 汎用
    private val BLACK = Color(0xFF000000L)
    /**
     * The top byte is alpha, and 0xFF makes these colors fully opaque.
     */
    private val WHITE = Color(0xFFFFFFFFL)
    private val GRAY = Color(0xFF969696L)

    // 動画リストのCompleteスクリーン関連の色
    private val LISTROW_VIDEO_COMPLETE_BACKGROUND = Color(0xCC000000L)
    /**
     * This button background is opaque, unlike the row background above, whose 0xCC alpha (204 of
     * 255, about 80%) lets what lies under it show through.
     */
    private val LISTROW_VIDEO_COMPLETE_BUTTON_BACKGROUND = Color(0xFF4A4A4AL)

    /**
     * Built with Color(Int) from an int literal, unlike most entries here, which use Color(Long)
     * with a long literal.
     */
    private val VIDEO_CONTROLLER_START_COLOR = Color(0x00000000)
    /**
     * This is the same black as the start color, and only the alpha differs: 0 there, and 0xC8
     * here (200 of 255, about 78%).
     */
    private val VIDEO_CONTROLLER_END_COLOR = Color(0xC8000000L)

    // シークバーの再生部位・バッファ
    private val VIDEO_SEEKBAR_PLAYED = Color(0xFFFF6B05L)
    /**
     * Both seekbar colors are opaque, so the played part and the buffer differ only in RGB.
     */
    private val VIDEO_SEEKBAR_BUFFER = Color(0xFFD8D8D8L)

    /**
     * Built from the same literal as GRAY but kept as a separate field, so changing one leaves the
     * other untouched.
     */
    private val AD_FEEDBACK_HIDE_TEXT_COLOR = Color(0xFF969696L)

    /**
     * Same literal as PONKATSU_MISSION_ITEM_BACKGROUND and PONKATSU_MISSION_ITEM_TAIL_BUTTON_TEXT,
     * but each is an independent field.
     */
    private val MENU_LOGOUT_TEXT = Color(0xFFEB5505L)

    // 初登録チュートリアル-利用規約同意、ログインボタンの背景色
    private val INITIAL_TUTORIAL_TERMS_BACKGROUND = Color(0xFFFFDA3DL)
    private val INITIAL_TUTORIAL_LOGIN_BACKGROUND = Color(0xFF6E63E1L)

    // ポンカツミッション共通色
    private val PONKATSU_MISSION_LIST_CAMPAIGN_END_DATE_BACKGROUND = Color(0xFF59310AL)
    /**
     * This has the same literal as PONKATSU_MISSION_ITEM_INACTIVE_BACKGROUND, just as the campaign
     * end date background above matches PONKATSU_MISSION_ITEM_DAYS_BACKGROUND, but each pair stays
     * two independent fields.
     */
    private val PONKATSU_MISSION_LIST_EMPTY_BACKGROUND = Color(0xFF766A63L)
    private val PONKATSU_MISSION_LIST_TERMS_BACKGROUND = Color(0xFF4E3429L)
    private val PONKATSU_MISSION_ITEM_BACKGROUND = Color(0xFFEB5505L)
    private val PONKATSU_MISSION_ITEM_INACTIVE_BACKGROUND = Color(0xFF766A63L)
    private val PONKATSU_MISSION_ITEM_OBTAINED_BACKGROUND = Color(0xFF966B55L)
    private val PONKATSU_MISSION_ITEM_DAYS_BACKGROUND = Color(0xFF59310AL)
    private val PONKATSU_MISSION_ITEM_HIGHLIGHT_POINT = Color(0xFFFFD100L)
    private val PONKATSU_MISSION_ITEM_TAIL_BUTTON_TEXT = Color(0xFFEB5505L)
    private val PONKATSU_MISSION_ITEM_TAIL_BUTTON_BODER = Color(0xFFBD4200L)
    private val PONKATSU_MISSION_ITEM_TAIL_BUTTON_SHADOW = Color(0xFF8F3300L)
    private val PONKATSU_MISSION_ITEM_TAIL_BUTTON_ACHIEVED_BACKGROUND = Color(0xFFFFEC48L)

    /**
     * This has the same literal as MENU_ALL_USER_INFO_IC_OUTSIDE but is not linked to it, so
     * changing one leaves the other as it is.
     */
    private val DEBUG_CLIENT_LOG_HISTORY_DIVIDER = Color(0xFFCDCDCDL)
    private val DEBUG_CLIENT_LOG_HISTORY_ROW_TEXT = Color(0xFF757575L)
    private val DEBUG_CLIENT_LOG_HISTORY_SEARCH_TEXT = Color(0xFF212121L)
    //検索窓の下線の色
    private val DEBUG_CLIENT_LOG_HISTORY_SEARCH_UNFOCUSED_INDICATOR = Color(0xFF666666L)

    /**
     * Changing this literal also changes MENU_ALL_AU_SERVICE_OUTSIDE, and with it
     * menuAllAuServiceOutside.
     */
    private val MENU_ALL_USER_INFO_IC_OUTSIDE = Color(0xFFCDCDCDL)
    /**
     * An alias that always equals MENU_ALL_USER_INFO_IC_OUTSIDE. It must stay below that field,
     * because a forward reference to it here does not compile.
     */
    private val MENU_ALL_AU_SERVICE_OUTSIDE = MENU_ALL_USER_INFO_IC_OUTSIDE

    /**
     * Each property below has a getter and no backing field, so a read returns the private field
     * it names. The order of these properties does not matter, unlike the order of the fields
     * above.
     */
    val videoControllerEndColor: Color get() = VIDEO_CONTROLLER_END_COLOR

    val videoControllerStartColor: Color get() = VIDEO_CONTROLLER_START_COLOR

    val videoSeekbarBuffer: Color get() = VIDEO_SEEKBAR_BUFFER

    val videoSeekbarPlayed: Color get() = VIDEO_SEEKBAR_PLAYED

    val white: Color get() = WHITE

    /**
     * This equals gray in value but is read from its own field.
     */
    val adFeedbackHideTextColor: Color get() = AD_FEEDBACK_HIDE_TEXT_COLOR

    val black: Color get() = BLACK

    val debugClientLogHistoryDivider: Color get() = DEBUG_CLIENT_LOG_HISTORY_DIVIDER

    val debugClientLogHistoryRowText: Color get() = DEBUG_CLIENT_LOG_HISTORY_ROW_TEXT

    val debugClientLogHistorySearchText: Color get() = DEBUG_CLIENT_LOG_HISTORY_SEARCH_TEXT

    val debugClientLogHistorySearchUnfocusedIndicator: Color get() = DEBUG_CLIENT_LOG_HISTORY_SEARCH_UNFOCUSED_INDICATOR

    val gray: Color get() = GRAY

    val initialTutorialLoginBackground: Color get() = INITIAL_TUTORIAL_LOGIN_BACKGROUND

    val initialTutorialTermsBackground: Color get() = INITIAL_TUTORIAL_TERMS_BACKGROUND

    val listRowVideoCompleteBackground: Color get() = LISTROW_VIDEO_COMPLETE_BACKGROUND

    val listRowVideoCompleteButtonBackground: Color get() = LISTROW_VIDEO_COMPLETE_BUTTON_BACKGROUND

    val menuAllAuServiceOutside: Color get() = MENU_ALL_AU_SERVICE_OUTSIDE

    val menuAllUserInfoIcOutside: Color get() = MENU_ALL_USER_INFO_IC_OUTSIDE

    val menuLogoutText: Color get() = MENU_LOGOUT_TEXT

    /**
     * This returns the same color as ponkatsuMissionItemTailButtonText and menuLogoutText, each
     * read from a separate field.
     */
    val ponkatsuMissionItemBackground: Color get() = PONKATSU_MISSION_ITEM_BACKGROUND

    val ponkatsuMissionItemDaysBackground: Color get() = PONKATSU_MISSION_ITEM_DAYS_BACKGROUND

    val ponkatsuMissionItemHighlightPoint: Color get() = PONKATSU_MISSION_ITEM_HIGHLIGHT_POINT

    /**
     * This equals ponkatsuMissionListEmptyBackground in value but comes from a separate field.
     */
    val ponkatsuMissionItemInactiveBackground: Color get() = PONKATSU_MISSION_ITEM_INACTIVE_BACKGROUND

    val ponkatsuMissionItemObtainedBackground: Color get() = PONKATSU_MISSION_ITEM_OBTAINED_BACKGROUND

    val ponkatsuMissionItemTailButtonAchievedBackground: Color get() = PONKATSU_MISSION_ITEM_TAIL_BUTTON_ACHIEVED_BACKGROUND

    val ponkatsuMissionItemTailButtonBoder: Color get() = PONKATSU_MISSION_ITEM_TAIL_BUTTON_BODER

    val ponkatsuMissionItemTailButtonShadow: Color get() = PONKATSU_MISSION_ITEM_TAIL_BUTTON_SHADOW

    val ponkatsuMissionItemTailButtonText: Color get() = PONKATSU_MISSION_ITEM_TAIL_BUTTON_TEXT

    val ponkatsuMissionListCampaignEndDateBackground: Color get() = PONKATSU_MISSION_LIST_CAMPAIGN_END_DATE_BACKGROUND

    val ponkatsuMissionListEmptyBackground: Color get() = PONKATSU_MISSION_LIST_EMPTY_BACKGROUND

    val ponkatsuMissionListTermsBackground: Color get() = PONKATSU_MISSION_LIST_TERMS_BACKGROUND
}
