/*
 * Lists the mission types. Mission picks one by comparing mission_type with key, and each constant
 * carries its display title, its description and a drawable resource.
 */
package com.lanretix.pass.launcher.entity

import com.lanretix.pass.launcher.R

enum class MissionType(val key: String, val title: String, val describe: String, val iconRes: Int) {
    TAP_MYAU_ICON("tap_myau", "「My au」を押す", "契約情報を確認しよう", R.drawable.ic_mission_my_au),
    TAP_SMARTPASS_ICON("tap_smartpass", "「スマートパス」を押す", "色んなコンテツがたくさん", R.drawable.ic_mission_smart_pass),

    /**
     * JSON must contain the key, not the constant name. For example, tap_aupay selects
     * TAP_PONTA_ICON and tap_gacha selects PULL_GACHA.
     */
    TAP_PONTA_ICON("tap_aupay", "「ポイント」または「Pontaマーク」を押す", "au PAYとポイントを楽しもう", R.drawable.ic_mission_ponta),

    READ_ONE_ARTICLE("read_one_article", "記事をひとつ読む", "気になる記事を読んでみよう", R.drawable.ic_mission_article),

    TAP_SHOPPING_ICON("tap_shopping", "「ショッピング」を押す", "お得に買い物をしよう", R.drawable.ic_mission_shopping),

    PULL_GACHA("tap_gacha", "「ガチャ」を押す", "毎日引ける！最大1万円分のチャンス", R.drawable.ic_mission_gacha),

    SET_WEATHER("set_weather", "「天気」の地域を設定する", "天気を確認できるようにしよう", R.drawable.ic_mission_weather),

    OPEN_VIDEO_ARTICLE_IN_VIDEOS_TAB("tap_video_article", "「動画タブ」で動画の記事を読む", "動画でニュースを見てみよう", R.drawable.ic_mission_video_article),
    ;
}
