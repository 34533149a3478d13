package com.lanretix.pass.launcher.entity

/**
 * ポン活ミッションのレイアウト項目
 */
enum class PonkatsuMissionLayoutItem {

    /**
     * ヘッダ
     */
    HEADER,

    /**
     * ポン活実績バナー
     */
    POINT_ACHIEVEMENT_BANNER,

    /**
     * 抽選クーポンバナー
     */
    LOTTERY_BANNER,

    /**
     * ミッション未所持
     */
    MISSION_EMPTY,

    /**
     * ミッション一覧
     */
    MISSION_LIST,

    /**
     * 広告ヘッダスペース
     */
    AD_HEADER_SPACE,

    /**
     * 広告イベント
     */
    AD_IMPRESSION,

    /**
     * 広告バナー（中・大）
     */
    AD_BANNER,

    /**
     * チャンスバナー
     */
    CHANCE_BANNER,

    /**
     * 広告参考情報リンク
     */
    TAIL_CONTENT,

    /**
     * ミッション注意書きリンク
     */
    HINT_LINK,

    /**
     * 広告ボトムスペース
     */
    BOTTOM_SPACE,

    /**
     * 共通規約リンク
     */
    TERMS
}
