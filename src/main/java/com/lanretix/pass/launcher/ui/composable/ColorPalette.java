/*
 * Holds colors that do not depend on the theme as private static packed longs built with
 * ColorKt.Color, and exposes each one through an instance getter on the single INSTANCE object.
 * Unlike AppColor, none of these values takes a dark-mode flag, so a getter returns the same long
 * in both themes. Callers reach the values only through INSTANCE, because the constructor and
 * every constant are private, and each constant has one getter.
 */
package com.lanretix.pass.launcher.ui.composable;

import androidx.compose.ui.graphics.ColorKt;

/**
 * 色定数を定義したクラス
 */
public final class ColorPalette {
    /**
     * Static fields initialize in textual order, so INSTANCE is built before the color constants
     * below. The empty constructor reads none of them, and the getters read them at call time, so
     * callers see the assigned values; a constructor that read a constant would see 0 instead.
     */
    public static final ColorPalette INSTANCE = new ColorPalette();
    // 汎用
    private static final long BLACK = ColorKt.Color(0xFF000000L);
    private static final long WHITE = ColorKt.Color(0xFFFFFFFFL);
    /**
     * Same value as AD_FEEDBACK_HIDE_TEXT_COLOR, but the two are separate constants, so changing
     * one leaves the other as it is.
     */
    private static final long GRAY = ColorKt.Color(0xFF969696L);

    // 動画リストのCompleteスクリーン関連の色
    private static final long LISTROW_VIDEO_COMPLETE_BACKGROUND = ColorKt.Color(0xCC000000L);
    /**
     * The background above is black at alpha 0xCC, 204 of 255 or 80 percent, while this button
     * color is opaque.
     */
    private static final long LISTROW_VIDEO_COMPLETE_BUTTON_BACKGROUND = ColorKt.Color(0xFF4A4A4AL);

    /**
     * Built with ColorKt.Color(int) from an int literal, unlike most entries here, which use ColorKt.Color(long) with a
     * long literal.
     */
    private static final long VIDEO_CONTROLLER_START_COLOR = ColorKt.Color(0x00000000);
    /**
     * Black at alpha 0xC8, 200 of 255 or about 78 percent, while the start color has alpha 0; the
     * int and long literals both yield the same kind of packed long.
     */
    private static final long VIDEO_CONTROLLER_END_COLOR = ColorKt.Color(0xC8000000L);

    // シークバーの再生部位・バッファ
    private static final long VIDEO_SEEKBAR_PLAYED = ColorKt.Color(0xFFFF6B05L);
    private static final long VIDEO_SEEKBAR_BUFFER = ColorKt.Color(0xFFD8D8D8L);

    private static final long AD_FEEDBACK_HIDE_TEXT_COLOR = ColorKt.Color(0xFF969696L);

    /**
     * Same value as PONKATSU_MISSION_ITEM_BACKGROUND and PONKATSU_MISSION_ITEM_TAIL_BUTTON_TEXT;
     * each is its own constant, so edits must be made per name.
     */
    private static final long MENU_LOGOUT_TEXT = ColorKt.Color(0xFFEB5505L);

    // 初登録チュートリアル-利用規約同意、ログインボタンの背景色
    private static final long INITIAL_TUTORIAL_TERMS_BACKGROUND = ColorKt.Color(0xFFFFDA3DL);
    private static final long INITIAL_TUTORIAL_LOGIN_BACKGROUND = ColorKt.Color(0xFF6E63E1L);

    // ポンカツミッション共通色
    private static final long PONKATSU_MISSION_LIST_CAMPAIGN_END_DATE_BACKGROUND = ColorKt.Color(0xFF59310AL);
    private static final long PONKATSU_MISSION_LIST_EMPTY_BACKGROUND = ColorKt.Color(0xFF766A63L);
    private static final long PONKATSU_MISSION_LIST_TERMS_BACKGROUND = ColorKt.Color(0xFF4E3429L);
    private static final long PONKATSU_MISSION_ITEM_BACKGROUND = ColorKt.Color(0xFFEB5505L);
    /**
     * Same value as PONKATSU_MISSION_LIST_EMPTY_BACKGROUND, kept as a separate constant.
     */
    private static final long PONKATSU_MISSION_ITEM_INACTIVE_BACKGROUND = ColorKt.Color(0xFF766A63L);
    private static final long PONKATSU_MISSION_ITEM_OBTAINED_BACKGROUND = ColorKt.Color(0xFF966B55L);
    /**
     * Same value as PONKATSU_MISSION_LIST_CAMPAIGN_END_DATE_BACKGROUND and as the light value of
     * AppColor's PONKATSU_MISSION_LIST_NORMAL_TEXT.
     */
    private static final long PONKATSU_MISSION_ITEM_DAYS_BACKGROUND =  ColorKt.Color(0xFF59310AL);
    private static final long PONKATSU_MISSION_ITEM_HIGHLIGHT_POINT =  ColorKt.Color(0xFFFFD100L);
    private static final long PONKATSU_MISSION_ITEM_TAIL_BUTTON_TEXT =  ColorKt.Color(0xFFEB5505L);
    private static final long PONKATSU_MISSION_ITEM_TAIL_BUTTON_BODER =  ColorKt.Color(0xFFBD4200L);
    private static final long PONKATSU_MISSION_ITEM_TAIL_BUTTON_SHADOW =  ColorKt.Color(0xFF8F3300L);
    private static final long PONKATSU_MISSION_ITEM_TAIL_BUTTON_ACHIEVED_BACKGROUND =  ColorKt.Color(0xFFFFEC48L);

    private static final long DEBUG_CLIENT_LOG_HISTORY_DIVIDER = ColorKt.Color(0xFFCDCDCDL);
    private static final long DEBUG_CLIENT_LOG_HISTORY_ROW_TEXT = ColorKt.Color(0xFF757575L);
    private static final long DEBUG_CLIENT_LOG_HISTORY_SEARCH_TEXT = ColorKt.Color(0xFF212121L);
    //検索窓の下線の色
    private static final long DEBUG_CLIENT_LOG_HISTORY_SEARCH_UNFOCUSED_INDICATOR = ColorKt.Color(0xFF666666L);

    private static final long MENU_ALL_USER_INFO_IC_OUTSIDE = ColorKt.Color(0xFFCDCDCDL);
    /**
     * Aliases MENU_ALL_USER_INFO_IC_OUTSIDE, so both getters return one value; it must stay below
     * its source, since a simple-name forward reference to a static field does not compile.
     */
    private static final long MENU_ALL_AU_SERVICE_OUTSIDE = MENU_ALL_USER_INFO_IC_OUTSIDE;

    /**
     * Private, so INSTANCE stays the only object of this class.
     */
    private ColorPalette() {}

    public final long getVideoControllerEndColor() {
        return VIDEO_CONTROLLER_END_COLOR;
    }

    /**
     * Returns the fully transparent value built from the int literal.
     */
    public final long getVideoControllerStartColor() {
        return VIDEO_CONTROLLER_START_COLOR;
    }

    public final long getVideoSeekbarBuffer() {
        return VIDEO_SEEKBAR_BUFFER;
    }

    public final long getVideoSeekbarPlayed() {
        return VIDEO_SEEKBAR_PLAYED;
    }

    public final long getWhite() {
        return WHITE;
    }

    public final long getAdFeedbackHideTextColor() {
        return AD_FEEDBACK_HIDE_TEXT_COLOR;
    }

    public final long getBlack() {
        return BLACK;
    }

    public final long getDebugClientLogHistoryDivider() {
        return DEBUG_CLIENT_LOG_HISTORY_DIVIDER;
    }

    public final long getDebugClientLogHistoryRowText() {
        return DEBUG_CLIENT_LOG_HISTORY_ROW_TEXT;
    }

    public final long getDebugClientLogHistorySearchText() {
        return DEBUG_CLIENT_LOG_HISTORY_SEARCH_TEXT;
    }

    public final long getDebugClientLogHistorySearchUnfocusedIndicator() {
        return DEBUG_CLIENT_LOG_HISTORY_SEARCH_UNFOCUSED_INDICATOR;
    }

    public final long getGray() {
        return GRAY;
    }

    public final long getInitialTutorialLoginBackground() {
        return INITIAL_TUTORIAL_LOGIN_BACKGROUND;
    }

    public final long getInitialTutorialTermsBackground() {
        return INITIAL_TUTORIAL_TERMS_BACKGROUND;
    }

    public final long getListRowVideoCompleteBackground() {
        return LISTROW_VIDEO_COMPLETE_BACKGROUND;
    }

    public final long getListRowVideoCompleteButtonBackground() {
        return LISTROW_VIDEO_COMPLETE_BUTTON_BACKGROUND;
    }

    /**
     * Returns the aliased constant, identical to what getMenuAllUserInfoIcOutside returns.
     */
    public final long getMenuAllAuServiceOutside() {
        return MENU_ALL_AU_SERVICE_OUTSIDE;
    }

    public final long getMenuAllUserInfoIcOutside() {
        return MENU_ALL_USER_INFO_IC_OUTSIDE;
    }

    public final long getMenuLogoutText() {
        return MENU_LOGOUT_TEXT;
    }

    /**
     * Same long as getMenuLogoutText and getPonkatsuMissionItemTailButtonText, read from a
     * different constant.
     */
    public final long getPonkatsuMissionItemBackground() {
        return PONKATSU_MISSION_ITEM_BACKGROUND;
    }

    public final long getPonkatsuMissionItemDaysBackground() {
        return PONKATSU_MISSION_ITEM_DAYS_BACKGROUND;
    }

    public final long getPonkatsuMissionItemHighlightPoint() {
        return PONKATSU_MISSION_ITEM_HIGHLIGHT_POINT;
    }

    /**
     * Same long as getPonkatsuMissionListEmptyBackground.
     */
    public final long getPonkatsuMissionItemInactiveBackground() {
        return PONKATSU_MISSION_ITEM_INACTIVE_BACKGROUND;
    }

    public final long getPonkatsuMissionItemObtainedBackground() {
        return PONKATSU_MISSION_ITEM_OBTAINED_BACKGROUND;
    }

    public final long getPonkatsuMissionItemTailButtonAchievedBackground() {
        return PONKATSU_MISSION_ITEM_TAIL_BUTTON_ACHIEVED_BACKGROUND;
    }

    public final long getPonkatsuMissionItemTailButtonBoder() {
        return PONKATSU_MISSION_ITEM_TAIL_BUTTON_BODER;
    }

    public final long getPonkatsuMissionItemTailButtonShadow() {
        return PONKATSU_MISSION_ITEM_TAIL_BUTTON_SHADOW;
    }

    public final long getPonkatsuMissionItemTailButtonText() {
        return PONKATSU_MISSION_ITEM_TAIL_BUTTON_TEXT;
    }

    /**
     * Same long as getPonkatsuMissionItemDaysBackground.
     */
    public final long getPonkatsuMissionListCampaignEndDateBackground() {
        return PONKATSU_MISSION_LIST_CAMPAIGN_END_DATE_BACKGROUND;
    }

    public final long getPonkatsuMissionListEmptyBackground() {
        return PONKATSU_MISSION_LIST_EMPTY_BACKGROUND;
    }

    public final long getPonkatsuMissionListTermsBackground() {
        return PONKATSU_MISSION_LIST_TERMS_BACKGROUND;
    }
}
