/*
 * Maps each named UI color role to a pair of Compose colors, one for light mode and one for dark
 * mode, each held as the packed long that ColorKt.Color returns. Entries are built either from two
 * explicit colors or by copying both values from an entry declared above them. Callers pick a
 * value by passing their own dark-mode flag to getColor_vNxB06k; nothing here reads the system
 * theme, and the enum holds no mutable state.
 */
package com.lanretix.pass.launcher.ui.composable;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Constant order matters: an entry that borrows another entry's colors reads them during class
 * initialization. A simple-name reference to a later entry does not compile, and a qualified one
 * such as AppColor.X compiles but sees null and throws NullPointerException while the enum
 * initializes.
 */
public enum AppColor {
    /**
     * THEME_PRIMARY reuses only this entry's dark value.
     */
    PRIMARY(
            ColorKt.Color(0xFFFAFAF8L),
            ColorKt.Color(0xFF292929L)
    ),
    MAIN_BACKGROUND(
            ColorKt.Color(0xFFFFFFFFL),
            ColorKt.Color(0xFF000000L)
    ),
    LIST_ROW_BACKGROUND(
            ColorKt.Color(0xFFFFFFFFL),
            ColorKt.Color(0xFF1C1C1CL)
    ),
    /**
     * THEME_PRIMARY_VARIANT copies both values from this entry.
     */
    TAB_BACKGROUND(
            ColorKt.Color(0xFFE8E8E8L),
            ColorKt.Color(0xFF000000L)
    ),
    /**
     * Copied whole by DIALOG_PUSH_REQUEST_TEXT_MESSAGE_HIGH_LIGHT, THEME_SECONDARY and
     * THEME_SECONDARY_VARIANT, so changing either value here changes those three as well.
     */
    AU_ORANGE_MONO(
            ColorKt.Color(0xFFEB5505L),
            ColorKt.Color(0xFFFF9E44L)
    ),
    /**
     * Shares its light value with AU_ORANGE_MONO but not its dark value;
     * INITIAL_TUTORIAL_BOTTOM_BUTTON_ENABLE repeats these two literals instead of copying this
     * entry, so a change here does not reach it.
     */
    AU_ORANGE(
            ColorKt.Color(0xFFEB5505L),
            ColorKt.Color(0xFFED5500L)
    ),
    MAIN_TEXT(
            ColorKt.Color(0xFF1E1E1EL),
            ColorKt.Color(0xFFFFFFFFL)
    ),
    NORMAL_TEXT(
            ColorKt.Color(0xFF323232L),
            ColorKt.Color(0xFFE3E3E3L)
    ),
    TAB_TEXT_COLOR(
            ColorKt.Color(0xFF323232L),
            ColorKt.Color(0xFFC3C3C3L)
    ),
    /**
     * Int literals select the int overload; both values have alpha 0, so this entry is fully
     * transparent in both modes.
     */
    SHADOW_START(
            ColorKt.Color(0x00000000),
            ColorKt.Color(0x00000000)
    ),
    /**
     * The light value is black at alpha 0x33, 51 of 255 or about 20 percent; the dark value has
     * alpha 0, so in dark mode both SHADOW entries are fully transparent.
     */
    SHADOW_END(
            ColorKt.Color(0x33000000),
            ColorKt.Color(0x00000000)
    ),
    COMMON_DIALOG_BACKGROUND(
            ColorKt.Color(0xFFFFFFFFL),
            ColorKt.Color(0xFF292929L)
    ),
    ICON_BADGE(
            ColorKt.Color(0xFFFF0000L),
            ColorKt.Color(0xFFFF4444L)
    ),
    CHECKBOX_UNCHECKED_COLOR(
            ColorKt.Color(0xFFAAAAAAL),
            ColorKt.Color(0xFF5A5A5AL)
    ),
    BASE_LINE(
            ColorKt.Color(0xFFCDCDCDL),
            ColorKt.Color(0xFF3A3A3AL)
    ),
    LINKED_TEXT(
            ColorKt.Color(0xFF0075FFL),
            ColorKt.Color(0xFF3E9AF6L)
    ),
    CITY_SECTION_BACKGROUND(
            ColorKt.Color(0xFFF3F3F3L),
            ColorKt.Color(0xFF292929L)
    ),
    NOTICE_EMPTY_TEXT(
            ColorKt.Color(0xFF323232L),
            ColorKt.Color(0xFFE3E3E3L)
    ),
    APP_THEME_SETTING_BACKGROUND(
            ColorKt.Color(0xFFF3F3F3L),
            ColorKt.Color(0xFF000000L)
    ),
    ARTICLE_ALREADY_READ_TITLE(
            ColorKt.Color(0xFF888888L),
            ColorKt.Color(0xFF969696L)
    ),
    ARTICLE_DELETE_BACKGROUND(
            ColorKt.Color(0xFFFF3B30L),
            ColorKt.Color(0xFFFF453AL)
    ),
    ERROR_TEXT(
            ColorKt.Color(0xFF1E1E1EL),
            ColorKt.Color(0xFFE3E3E3L)
    ),
    /**
     * Both values carry alpha 0xE5, 229 of 255 or about 90 percent, so the content below shows
     * through slightly in either mode.
     */
    AD_FEEDBACK_ICON_BACKGROUND(
            ColorKt.Color(0xE5FFFFFFL),
            ColorKt.Color(0xE51C1C1CL)
    ),
    INITIAL_TUTORIAL_BOTTOM_BUTTON_DISABLE(
            ColorKt.Color(0xFFCDCDCDL),
            ColorKt.Color(0xFF3E3E3EL)
    ),
    INITIAL_TUTORIAL_BOTTOM_BUTTON_ENABLE(
            ColorKt.Color(0xFFEB5505L),
            ColorKt.Color(0xFFED5500L)
    ),
    INITIAL_TUTORIAL_BOTTOM_BUTTON_DISABLE_TEXT(
            ColorKt.Color(0xFFFFFFFFL),
            ColorKt.Color(0xFF969696L)
    ),
    INITIAL_TUTORIAL_MAIN_TEXT(
            ColorKt.Color(0xFF323232L),
            ColorKt.Color(0xFFFFFFFFL)
    ),
    ARTICLE_SEARCH_HISTORY_SECTION(
            ColorKt.Color(0xFFF3F3F3L),
            ColorKt.Color(0xFF292929L)
    ),
    ARTUCLE_SEARCH_RESULT_EMPTY_BACKGROUND(
            ColorKt.Color(0xFFF3F3F3L),
            ColorKt.Color(0xFF000000L)
    ),
    MENU_BACKGROUND(
            ColorKt.Color(0xFFF3F3F3L),
            ColorKt.Color(0xFF000000L)
    ),
    MENU_LOGIN_BUTTON_TEXT(
            ColorKt.Color(0xFFEB5505L),
            ColorKt.Color(0xFFFFFFFFL)
    ),
    LOGIN_ROW_BACKGROUND(
            ColorKt.Color(0xFFFFE8D2L),
            ColorKt.Color(0xFF3E3E3EL)
    ),
    LOGIN_BUTTON_BACKGROUND(
            ColorKt.Color(0xFFFFFFFFL),
            ColorKt.Color(0xFFEB5505L)
    ),
    FONT_SIZE_SETTING_SLIDER_BACKGROUND(
            ColorKt.Color(0xFFFFFFFFL),
            ColorKt.Color(0xFF1C1C1CL)
    ),
    FONT_SIZE_SETTING_SLIDER_LINE(
            ColorKt.Color(0xFFCDCDCDL),
            ColorKt.Color(0xFF3A3A3AL)
    ),
    FONT_SIZE_SETTING_CONTENT_BACKGROUND(
            ColorKt.Color(0xFFE8E8E8L),
            ColorKt.Color(0xFF000000L)
    ),
    USER_DEMOGRAPHICS_BUTTON_BORDER(
            ColorKt.Color(0xFFCDCDCDL),
            ColorKt.Color(0xFF4A4A4AL)
    ),
    USER_DEMOGRAPHICS_BUTTON_TEXT(
            ColorKt.Color(0xFFAAAAAAL),
            ColorKt.Color(0xFF969696L)
    ),
    USER_DEMOGRAPHICS_BUTTON(
            ColorKt.Color(0xFFFAFAF8L),
            ColorKt.Color(0xFF292929L)
    ),
    USER_DEMOGRAPHICS_BUTTON_ENABLE(
            ColorKt.Color(0xFFFFF0DFL),
            ColorKt.Color(0xFF292929L)
    ),
    PONKATSU_MISSION_LIST_BACKGROUND(
            ColorKt.Color(0xFFF8D6DEL),
            ColorKt.Color(0xFF291810L)
    ),
    /**
     * Pairs a light value made with ColorKt.Color(long) with a dark value made with ColorKt.Color(int); both produce a
     * long.
     */
    PONKATSU_MISSION_LIST_OBTAINED_FILTER(ColorKt.Color(0x99FFFFFFL), ColorKt.Color(0x66000000)),
    PONKATSU_MISSION_MENU_BANNER_LINK(
            ColorKt.Color(0xFF969696L),
            ColorKt.Color(0xFFE3E3E3L)
    ),
    PONKATSU_MISSION_AD_BANNER_ROUND(
            ColorKt.Color(0xFFCDCDCDL),
            ColorKt.Color(0xFF5A5A5AL)
    ),
    PONKATSU_MISSION_AD_BANNER_BACKGROUND(
            ColorKt.Color(0xFFFFFFFFL),
            ColorKt.Color(0xFF1C1C1CL)
    ),
    PONKATSU_MISSION_LIST_HINT_LINK_COLOR(
            ColorKt.Color(0xFF59310AL),
            ColorKt.Color(0xFFE3E3E3L)
    ),
    PONKATSU_MISSION_HINT_LINK_BACKGROUND(ColorKt.Color(0xFFFFFFFFL), ColorKt.Color(0xFF4A4A4AL)),
    PONKATSU_MISSION_LIST_NORMAL_TEXT(
            ColorKt.Color(0xFF59310AL),
            ColorKt.Color(0xFFE3E3E3L)
    ),
    GACHA_TUTORIAL_TAB(ColorKt.Color(0xFFB04004L), ColorKt.Color(0xFF9F3800L)),
    PUSH_LP_BUBBLE_BORDER(
            ColorKt.Color(0xFFCDCDCDL),
            ColorKt.Color(0xFF5A5A5AL)
    ),
    DIALOG_TITLE_BACKGROUND(
            ColorKt.Color(0xFFF3F3F3L),
            ColorKt.Color(0xFF3E3E3EL)
    ),
    DIALOG_BACKGROUND(
            ColorKt.Color(0xFFFFFFFFL),
            ColorKt.Color(0xFF292929L)
    ),
    AD_FEEDBACK_REASON_TITLE(
            ColorKt.Color(0xFF323232L),
            ColorKt.Color(0xFFFFFFFFL)
    ),
    AD_FEEDBACK_REASON_DIVIDER(
            ColorKt.Color(0xFFCDCDCDL),
            ColorKt.Color(0xFF5A5A5AL)
    ),
    AD_FEEDBACK_REASON(
            ColorKt.Color(0xFF323232L),
            ColorKt.Color(0xFFE3E3E3L)
    ),
    AU_POINT_BACKGROUND(
            ColorKt.Color(0xFFFDEEE6L),
            ColorKt.Color(0xFF292929L)
    ),
    POINT_SUB_TEXT(
            ColorKt.Color(0xFF1E1E1EL),
            ColorKt.Color(0xFF969696L)
    ),
    MENU_ARROW(
            ColorKt.Color(0xFFCDCDCDL),
            ColorKt.Color(0xFF969696L)
    ),
    APP_BAR_TITLE_AUTO_SIZE(
            ColorKt.Color(0xFF000000L),
            ColorKt.Color(0xFFFFFFFFL)
    ),
    AU_SERVICE_LIST_ROW_BACKGROUND(
            ColorKt.Color(0xFFFFFFFFL),
            ColorKt.Color(0xFF292929L)
    ),
    AU_NOTICE_LIST_ROW_BACKGROUND(
            ColorKt.Color(0xFFFFFFFFL),
            ColorKt.Color(0xFF292929L)
    ),
    RECOMMEND_TOOL_BAR_TITLE(
            ColorKt.Color(0xFF1E1E1EL),
            ColorKt.Color(0xFFE3E3E3L)
    ),
    DIALOG_PUSH_REQUEST_BUTTON_SETTING_BACKGROUND(
            ColorKt.Color(0xFFFAFAF8L),
            ColorKt.Color(0xFF3E3E3EL)
    ),
    DIALOG_PUSH_REQUEST_TEXT_MESSAGE_NORMAL(
            ColorKt.Color(0xFF1E1E1EL),
            ColorKt.Color(0xFFE3E3E3L)
    ),
    /**
     * Uses the copying constructor, so both modes take AU_ORANGE_MONO's values and this entry has
     * no literals of its own.
     */
    DIALOG_PUSH_REQUEST_TEXT_MESSAGE_HIGH_LIGHT(
            AU_ORANGE_MONO
    ),
    DIALOG_PUSH_REQUEST_DIVIDER(
            ColorKt.Color(0xFFCDCDCDL),
            ColorKt.Color(0xFF5A5A5AL)
    ),
    DEBUG_JWT_ITEM_TITLE(
            ColorKt.Color(0xFF1E1E1EL),
            ColorKt.Color(0xFFE3E3E3L)
    ),
    /**
     * Mixes a literal light value with PRIMARY's dark value read through the private field.
     * Example: getColor_vNxB06k(true) returns the same long as PRIMARY.getColor_vNxB06k(true),
     * while false returns the Color(0xFF969696L) value, not PRIMARY's light value.
     */
    THEME_PRIMARY(
            ColorKt.Color(0xFF969696L),
            PRIMARY.darkModeColor
    ),
    /**
     * Takes both modes from TAB_BACKGROUND, which is declared above it.
     */
    THEME_PRIMARY_VARIANT(
            TAB_BACKGROUND
    ),
    /**
     * The qualified name still refers to an entry declared above, so the copy reads fully built
     * values.
     */
    THEME_SECONDARY(
            AppColor.AU_ORANGE_MONO),
    THEME_SECONDARY_VARIANT(
            AppColor.AU_ORANGE_MONO),
    ARTICLE_DETAIL_BOTTOM_TOOLBAR_BACKGROUND_LIGHT(
            ColorKt.Color(0xFFFAFAF8L),
            ColorKt.Color(0xFF292929L)
    ),
    ARTICLE_DETAIL_BOTTOM_TOOLBAR_BACKGROUND(
            ColorKt.Color(0xFFE8E8E8L),
            ColorKt.Color(0xFF3E3E3EL)
    ),
    ARTICLE_DETAIL_BOTTOM_TOOLBAR_BACKGROUND_ICON_LIGHT(
            ColorKt.Color(0xFF323232L),
            ColorKt.Color(0xFFE3E3E3L)
    ),
    ARTICLE_DETAIL_BOTTOM_TOOLBAR_BACKGROUND_ICON(
            ColorKt.Color(0xFF5A5A5AL),
            ColorKt.Color(0xFFC3C3C3L)
    );

    /**
     * Packed color longs as returned by ColorKt.Color; both are final, so each entry's pair is
     * fixed once the enum finishes initializing.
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
        // Reads the source entry's fields at construction, so appColor must already be built; a
        // null argument throws NullPointerException here.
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
        // Example: MAIN_TEXT with isDarkMode true returns the Color(0xFFFFFFFFL) value, and with
        // false the Color(0xFF1E1E1EL) value.
        return isDarkMode ? darkModeColor : lightModeColor;
    }
}
