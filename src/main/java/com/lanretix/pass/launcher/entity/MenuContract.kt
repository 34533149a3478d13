/*
 * Models each kind of row the menu list can show as a subclass of one sealed class, and gives each
 * row an integer id. Some rows have a fixed id. Section, navigation, remote-setting and support
 * rows compute their id from an index or an enum ordinal. Navigation and remote-setting rows share
 * a title-and-icon interface, so both can be read the same way.
 */
package com.lanretix.pass.launcher.entity

import androidx.databinding.ObservableBoolean

/**
 * Holds no state of its own and only groups the nested row types.
 */
class MenuContract {

    /**
     * Because the class is sealed, a when over MenuRow can cover every row type without an else
     * branch.
     */
    sealed class MenuRow(val id: Int) {

        // タイトルとアイコンを持つメニュー行
        interface MenuCommonRow {
            /**
             * NavigationItemRow and RemoteSettingRow implement this interface, so callers can read
             * title and icon without knowing which of the two they hold.
             */
            val title: String
            val icon: Int
        }

        // セクションタイトル行
        data class SectionRow(val title: String, val index: Int) :
            MenuRow(index * 10000)

        // ログイン行
        data class LoginRow(
            val isAuthorized: ObservableBoolean,
            val targetValue: String = "auid_login"
        ) : MenuRow(-1)

        //ログアウト行
        data class LogoutRow(
            val targetValue: String = "au_id_logout"
        ) : MenuRow(-1)

        // メニュー項目行
        data class NavigationItemRow(
            val type: NavigationItemType,
            override val title: String,
            override val icon: Int
        ) : MenuRow(type.ordinal * 3 + 1),
            MenuCommonRow {

            // メニュー項目のEnumクラス
            enum class NavigationItemType(val targetValue: String) {
                /**
                 * A NavigationItemRow id is ordinal * 3 + 1, so NOTICE gives 1 and CONTACT
                 * (ordinal 4) gives 13, and reordering or inserting constants changes these ids.
                 * RemoteSettingRow uses index * 3 + 2 (index 1 gives 5), so with non-negative
                 * values the two kinds never share an id.
                 */
                NOTICE("notice_list"),
                USER_GUIDE("users_guide"),
                ARTICLE_HISTORY("article_history"),
                NOTIFICATION_SETTING("notification_setting"),
                CONTACT("contact"),
                AREA_SETTING("weather_city_setting"),
                TRANSFER_SETTING("transfer_settings"),
                AUTO_PLAY_LARGE_VIDEO_SETTING("auto_play_large_video_settings"),
                USER_DEMOGRAPHICS("demographic_popup"),
                AD_TARGETING_SETTINGS("ad_targeting_settings"),
                SERVICE_AGREEMENT("admission_and_withdrawal"),
                LICENSE("license"),
                DEBUG("debug"),
                APP_THEME_SETTING("application_design_settings"),
                FONT_SIZE("font_size_settings"),
                PONKATSU_MISSION_LIST("ponkatsu_mission_list"),

            }
        }

        // リモートで設定されたメニュー行
        data class RemoteSettingRow(
            override val title: String,
            override val icon: Int,
            val url: String,
            val index: Int
        ) :
            MenuRow(index * 3 + 2),
            MenuCommonRow

        // メニューバナー
        data class MenuBannerRow(
            val title: String
        ) : MenuRow(0)

        // ミッションのバナー
        data class MissionBannerRow(
            val title: String
        ) : MenuRow(20230914)

        // ミッション詳細へのリンク部分
        data class MissionDetailLinkRow(
            val title : String
        ) : MenuRow(20230915)

        // auお客様サポート部分header
        data class AuUserSupportSectionRow(val sectionTitle: String) :
            MenuRow(-100)

        // auお客様サポート部分
        data class AuUserSupportRow(
            val navigationType: NavigationAuItemType,
            val title: String,
            val isFirstRow: Boolean = false,
            val isLastRow: Boolean = false,
            val noticeCount: Int = 0

        ) : MenuRow(navigationType.ordinal * 100) {

            // auお客様サポート項目のEnumクラス
            enum class NavigationAuItemType(val targetValue: String) {
                /**
                 * An AuUserSupportRow id is ordinal * 100, so AU_USER_INFORMATION gives 0 and
                 * AU_NOTICE_LIST gives 200, and moving a constant changes its row's id.
                 */
                AU_USER_INFORMATION("au_customer_information"),
                UQ_USER_INFORMATION("uq_customer_information"),
                AU_NOTICE_LIST("notice_from_au_and_uq"),
                AU_SERVICE_LIST("au_all_service"),
                AU_ID_CANCELLATION("about_cancel_au_id")
            }
        }

        // アプリバージョン表示
        data class AppVersionRow(val title: String) : MenuRow(-2)

        // ヘッダーのスペーサ
        data class HeaderSpaceRow(val index: Int) : MenuRow(123456789)


        // au PAY残高とPontaポイントの行
        data class AuPayAndPontaPointBalanceRow(
            val auPayBalance: Long?,
            val pontaPoint: Long?
        ) : MenuRow(101){
            /**
             * Because it is declared in the body rather than the constructor, this value is left
             * out of the data class's equals, hashCode, copy and toString.
             */
            val logTargetValue: String = "au_pointprogram"

        }
    }
}
