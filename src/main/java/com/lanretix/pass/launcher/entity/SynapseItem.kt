/*
 * Describes one card: its identity, unread count, notification texts, icon URLs for dark and light
 * themes, and a target URL with a fallback.
 */
package com.lanretix.pass.launcher.entity

/**
 * Only serviceName, unreadNotificationCount, targetUrl and targetUrlFallback must be given. Every
 * other field defaults to an empty string or an empty list.
 */
data class SynapseItem(
    val id: String = "",
    // シナプスカードが表すカテゴリ
    val categoryName: String = "",
    // シナプスカードが表すアプリ名
    val appName: String = "",
    // シナプスカードの表す名前
    val serviceName: String,
    // 未読数
    val unreadNotificationCount: Int,
    // 通知の中身
    val notificationTextList: List<String> = listOf(),
    // カードに表示するアイコンのURL(ダーク)
    val darkIconUrl: String = "",
    // カードに表示するアイコンのURL(ライト)
    val lightIconUrl: String = "",
    // シナプス連携アプリの画面を開くURL
    val targetUrl: String,
    // シナプス連携アプリの画面を開くURLが開かなかった場合のURL
    val targetUrlFallback: String,
    //最新の通知のID
    val lastNotificationId: String = "",
)
