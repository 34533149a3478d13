package com.lanretix.pass.launcher.ui.composable;

import a1.h1_2;
import a1.j1_2;

/**
 * Each constant holds one light and one dark color, and getColor_vNxB06k picks between them. A
 * constant built from another constant copies both of that constant's values when the enum is
 * initialized. The source constant must be declared above the one that uses it; otherwise its
 * value is still null during construction and the copy throws NullPointerException. Reordering
 * constants also changes ordinal() and the order of values().
 */
public enum AppColor {
    PRIMARY(
            j1_2.c(0xFFFAFAF8L),
            j1_2.c(0xFF292929L)
    ),
    MAIN_BACKGROUND(
            j1_2.c(0xFFFFFFFFL),
            j1_2.c(0xFF000000L)
    ),
    LIST_ROW_BACKGROUND(
            j1_2.c(0xFFFFFFFFL),
            j1_2.c(0xFF1C1C1CL)
    ),
    TAB_BACKGROUND(
            j1_2.c(0xFFE8E8E8L),
            j1_2.c(0xFF000000L)
    ),
    AU_ORANGE_MONO(
            j1_2.c(0xFFEB5505L),
            j1_2.c(0xFFFF9E44L)
    ),
    AU_ORANGE(
            j1_2.c(0xFFEB5505L),
            j1_2.c(0xFFED5500L)
    ),
    MAIN_TEXT(
            j1_2.c(0xFF1E1E1EL),
            j1_2.c(0xFFFFFFFFL)
    ),
    NORMAL_TEXT(
            j1_2.c(0xFF323232L),
            j1_2.c(0xFFE3E3E3L)
    ),
    TAB_TEXT_COLOR(
            j1_2.c(0xFF323232L),
            j1_2.c(0xFFC3C3C3L)
    ),
    SHADOW_START(
            h1_2.b.d(),
            h1_2.b.d()
    ),
    SHADOW_END(
            j1_2.b(0x33000000),
            h1_2.b.d()
    ),
    COMMON_DIALOG_BACKGROUND(
            h1_2.b.f(),
            j1_2.c(0xFF292929L)
    ),
    ICON_BADGE(
            j1_2.c(0xFFFF0000L),
            j1_2.c(0xFFFF4444L)
    ),
    CHECKBOX_UNCHECKED_COLOR(
            j1_2.c(0xFFAAAAAAL),
            j1_2.c(0xFF5A5A5AL)
    ),
    BASE_LINE(
            j1_2.c(0xFFCDCDCDL),
            j1_2.c(0xFF3A3A3AL)
    ),
    LINKED_TEXT(
            j1_2.c(0xFF0075FFL),
            j1_2.c(0xFF3E9AF6L)
    ),
    CITY_SECTION_BACKGROUND(
            j1_2.c(0xFFF3F3F3L),
            j1_2.c(0xFF292929L)
    ),
    NOTICE_EMPTY_TEXT(
            j1_2.c(0xFF323232L),
            j1_2.c(0xFFE3E3E3L)
    ),
    APP_THEME_SETTING_BACKGROUND(
            j1_2.c(0xFFF3F3F3L),
            j1_2.c(0xFF000000L)
    ),
    ARTICLE_ALREADY_READ_TITLE(
            j1_2.c(0xFF888888L),
            j1_2.c(0xFF969696L)
    ),
    ARTICLE_DELETE_BACKGROUND(
            j1_2.c(0xFFFF3B30L),
            j1_2.c(0xFFFF453AL)
    ),
    ERROR_TEXT(
            j1_2.c(0xFF1E1E1EL),
            j1_2.c(0xFFE3E3E3L)
    ),
    AD_FEEDBACK_ICON_BACKGROUND(
            j1_2.c(0xE5FFFFFFL),
            j1_2.c(0xE51C1C1CL)
    ),
    INITIAL_TUTORIAL_BOTTOM_BUTTON_DISABLE(
            j1_2.c(0xFFCDCDCDL),
            j1_2.c(0xFF3E3E3EL)
    ),
    INITIAL_TUTORIAL_BOTTOM_BUTTON_ENABLE(
            j1_2.c(0xFFEB5505L),
            j1_2.c(0xFFED5500L)
    ),
    INITIAL_TUTORIAL_BOTTOM_BUTTON_DISABLE_TEXT(
            j1_2.c(0xFFFFFFFFL),
            j1_2.c(0xFF969696L)
    ),
    INITIAL_TUTORIAL_MAIN_TEXT(
            j1_2.c(0xFF323232L),
            j1_2.c(0xFFFFFFFFL)
    ),
    ARTICLE_SEARCH_HISTORY_SECTION(
            j1_2.c(0xFFF3F3F3L),
            j1_2.c(0xFF292929L)
    ),
    ARTUCLE_SEARCH_RESULT_EMPTY_BACKGROUND(
            j1_2.c(0xFFF3F3F3L),
            j1_2.c(0xFF000000L)
    ),
    MENU_BACKGROUND(
            j1_2.c(0xFFF3F3F3L),
            j1_2.c(0xFF000000L)
    ),
    MENU_LOGIN_BUTTON_TEXT(
            j1_2.c(0xFFEB5505L),
            j1_2.c(0xFFFFFFFFL)
    ),
    LOGIN_ROW_BACKGROUND(
            j1_2.c(0xFFFFE8D2L),
            j1_2.c(0xFF3E3E3EL)
    ),
    LOGIN_BUTTON_BACKGROUND(
            j1_2.c(0xFFFFFFFFL),
            j1_2.c(0xFFEB5505L)
    ),
    FONT_SIZE_SETTING_SLIDER_BACKGROUND(
            j1_2.c(0xFFFFFFFFL),
            j1_2.c(0xFF1C1C1CL)
    ),
    FONT_SIZE_SETTING_SLIDER_LINE(
            j1_2.c(0xFFCDCDCDL),
            j1_2.c(0xFF3A3A3AL)
    ),
    FONT_SIZE_SETTING_CONTENT_BACKGROUND(
            j1_2.c(0xFFE8E8E8L),
            j1_2.c(0xFF000000L)
    ),
    USER_DEMOGRAPHICS_BUTTON_BORDER(
            j1_2.c(0xFFCDCDCDL),
            j1_2.c(0xFF4A4A4AL)
    ),
    USER_DEMOGRAPHICS_BUTTON_TEXT(
            j1_2.c(0xFFAAAAAAL),
            j1_2.c(0xFF969696L)
    ),
    USER_DEMOGRAPHICS_BUTTON(
            j1_2.c(0xFFFAFAF8L),
            j1_2.c(0xFF292929L)
    ),
    USER_DEMOGRAPHICS_BUTTON_ENABLE(
            j1_2.c(0xFFFFF0DFL),
            j1_2.c(0xFF292929L)
    ),
    PONKATSU_MISSION_LIST_BACKGROUND(
            j1_2.c(0xFFF8D6DEL),
            j1_2.c(0xFF291810L)
    ),
    /**
     * Pairs a light value made with j1_2.c with a dark value made with j1_2.b; both produce a
     * long.
     */
    PONKATSU_MISSION_LIST_OBTAINED_FILTER(j1_2.c(0x99FFFFFFL), j1_2.b(0x66000000)),
    PONKATSU_MISSION_MENU_BANNER_LINK(
            j1_2.c(0xFF969696L),
            j1_2.c(0xFFE3E3E3L)
    ),
    PONKATSU_MISSION_AD_BANNER_ROUND(
            j1_2.c(0xFFCDCDCDL),
            j1_2.c(0xFF5A5A5AL)
    ),
    PONKATSU_MISSION_AD_BANNER_BACKGROUND(
            j1_2.c(0xFFFFFFFFL),
            j1_2.c(0xFF1C1C1CL)
    ),
    PONKATSU_MISSION_LIST_HINT_LINK_COLOR(
            j1_2.c(0xFF59310AL),
            j1_2.c(0xFFE3E3E3L)
    ),
    PONKATSU_MISSION_HINT_LINK_BACKGROUND(j1_2.c(0xFFFFFFFFL), j1_2.c(0xFF4A4A4AL)),
    PONKATSU_MISSION_LIST_NORMAL_TEXT(
            j1_2.c(0xFF59310AL),
            j1_2.c(0xFFE3E3E3L)
    ),
    GACHA_TUTORIAL_TAB(j1_2.c(0xFFB04004L), j1_2.c(0xFF9F3800L)),
    PUSH_LP_BUBBLE_BORDER(
            j1_2.c(0xFFCDCDCDL),
            j1_2.c(0xFF5A5A5AL)
    ),
    DIALOG_TITLE_BACKGROUND(
            j1_2.c(0xFFF3F3F3L),
            j1_2.c(0xFF3E3E3EL)
    ),
    DIALOG_BACKGROUND(
            j1_2.c(0xFFFFFFFFL),
            j1_2.c(0xFF292929L)
    ),
    AD_FEEDBACK_REASON_TITLE(
            j1_2.c(0xFF323232L),
            j1_2.c(0xFFFFFFFFL)
    ),
    AD_FEEDBACK_REASON_DIVIDER(
            j1_2.c(0xFFCDCDCDL),
            j1_2.c(0xFF5A5A5AL)
    ),
    AD_FEEDBACK_REASON(
            j1_2.c(0xFF323232L),
            j1_2.c(0xFFE3E3E3L)
    ),
    AU_POINT_BACKGROUND(
            j1_2.c(0xFFFDEEE6L),
            j1_2.c(0xFF292929L)
    ),
    POINT_SUB_TEXT(
            j1_2.c(0xFF1E1E1EL),
            j1_2.c(0xFF969696L)
    ),
    MENU_ARROW(
            j1_2.c(0xFFCDCDCDL),
            j1_2.c(0xFF969696L)
    ),
    APP_BAR_TITLE_AUTO_SIZE(
            j1_2.c(0xFF000000L),
            j1_2.c(0xFFFFFFFFL)
    ),
    AU_SERVICE_LIST_ROW_BACKGROUND(
            j1_2.c(0xFFFFFFFFL),
            j1_2.c(0xFF292929L)
    ),
    AU_NOTICE_LIST_ROW_BACKGROUND(
            j1_2.c(0xFFFFFFFFL),
            j1_2.c(0xFF292929L)
    ),
    RECOMMEND_TOOL_BAR_TITLE(
            j1_2.c(0xFF1E1E1EL),
            j1_2.c(0xFFE3E3E3L)
    ),
    DIALOG_PUSH_REQUEST_BUTTON_SETTING_BACKGROUND(
            j1_2.c(0xFFFAFAF8L),
            j1_2.c(0xFF3E3E3EL)
    ),
    DIALOG_PUSH_REQUEST_TEXT_MESSAGE_NORMAL(
            j1_2.c(0xFF1E1E1EL),
            j1_2.c(0xFFE3E3E3L)
    ),
    /**
     * Copies both colors of AU_ORANGE_MONO, which is declared above this constant as the copy
     * requires.
     */
    DIALOG_PUSH_REQUEST_TEXT_MESSAGE_HIGH_LIGHT(
            AU_ORANGE_MONO
    ),
    DIALOG_PUSH_REQUEST_DIVIDER(
            j1_2.c(0xFFCDCDCDL),
            j1_2.c(0xFF5A5A5AL)
    ),
    DEBUG_JWT_ITEM_TITLE(
            j1_2.c(0xFF1E1E1EL),
            j1_2.c(0xFFE3E3E3L)
    ),
    /**
     * Mixes a light color of its own with the dark color of PRIMARY, which is read from the
     * already constructed constant.
     */
    THEME_PRIMARY(
            j1_2.c(0xFF969696L),
            PRIMARY.darkModeColor
    ),
    /**
     * Takes both colors from TAB_BACKGROUND, so its light and dark values match that constant
     * exactly.
     */
    THEME_PRIMARY_VARIANT(
            TAB_BACKGROUND
    ),
    /**
     * THEME_SECONDARY and THEME_SECONDARY_VARIANT both copy AU_ORANGE_MONO and hold identical
     * pairs.
     */
    THEME_SECONDARY(
            AppColor.AU_ORANGE_MONO),
    THEME_SECONDARY_VARIANT(
            AppColor.AU_ORANGE_MONO),
    ARTICLE_DETAIL_BOTTOM_TOOLBAR_BACKGROUND_LIGHT(
            j1_2.c(0xFFFAFAF8L),
            j1_2.c(0xFF292929L)
    ),
    ARTICLE_DETAIL_BOTTOM_TOOLBAR_BACKGROUND(
            j1_2.c(0xFFE8E8E8L),
            j1_2.c(0xFF3E3E3EL)
    ),
    ARTICLE_DETAIL_BOTTOM_TOOLBAR_BACKGROUND_ICON_LIGHT(
            j1_2.c(0xFF323232L),
            j1_2.c(0xFFE3E3E3L)
    ),
    ARTICLE_DETAIL_BOTTOM_TOOLBAR_BACKGROUND_ICON(
            j1_2.c(0xFF5A5A5AL),
            j1_2.c(0xFFC3C3C3L)
    );

    /**
     * Final and set only in the constructors, so a constant's colors never change after the enum
     * is initialized.
     */
    private final long lightModeColor;
    private final long darkModeColor;

    /**
     * コンストラクタ
     *
     * @param lightModeColor ライトモード時の色
     * @param darkModeColor ダークモード時の色
     */
    AppColor(long lightModeColor, long darkModeColor) {
        this.lightModeColor = lightModeColor;
        this.darkModeColor = darkModeColor;
    }

    /**
     * 別の色を使う場合
     *
     * @param appColor 別の色定数
     */
    AppColor(AppColor appColor) {
        // Copies the values rather than keeping a reference, so later code reads these fields and
        // never the source constant.
        this.lightModeColor = appColor.lightModeColor;
        this.darkModeColor = appColor.darkModeColor;
    }

    /**
     * 取得メソッド
     *
     * @param isDarkMode ブール値
     * @return 色
     */
    public final long getColor_vNxB06k(final boolean isDarkMode) {
        // For AU_ORANGE, true returns the value built from 0xFFED5500L and false returns the one
        // built from 0xFFEB5505L.
        return isDarkMode ? darkModeColor : lightModeColor;
    }
}
