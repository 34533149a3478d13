package com.lanretix.pass.launcher.data

import com.lanretix.pass.launcher.log.EventType
import com.lanretix.pass.launcher.util.navigation.Screen

/**
 * 解析済みURL
 */
sealed class ParsedUrl(val screen: Screen?) {
    /** TOP */
    object Top : ParsedUrl(Screen.Top)

    /** メニュー */
    object Menu : ParsedUrl(Screen.Menu)

    /** 記事 */
    data class Article(val id: Long, val tabFrameId: String?) : ParsedUrl(Screen.Article(id, tabFrameId))

    /** 外部ブラウザ */
    data class ExternalBrowser(val url: String) : ParsedUrl(Screen.ExternalBrowser(url))

    /** タブ */
    data class Tab(val id: Int) : ParsedUrl(Screen.Tab(id))

    /** 機能 */
    data class Feature(val url: String, val sourceLocation: String?) : ParsedUrl(Screen.Feature(url, sourceLocation))

    /** プッシュLP */
    data class PushLp(val url: String) : ParsedUrl(Screen.PushLp(url))

    /**
     * プレーンなURL。これの画面はFeature
     */
    data class PlainUrl(val url: String, val sourceLocation: String?) :
        ParsedUrl(Screen.Feature(url, sourceLocation))

    /** レンダラログ */
    data class RendererLog(val action: EventType, val params: Map<String, String>) : ParsedUrl(null)
}
