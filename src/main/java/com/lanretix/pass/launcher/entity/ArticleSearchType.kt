/*
 * Each constant pairs a way of searching with the fixed string written to logs.
 */
package com.lanretix.pass.launcher.entity

/**
 * 記事検索時のタイプ
 * @param logName ログ用の名前
 */
enum class ArticleSearchType(val logName: String) {
    SEARCH_HISTORY("search_history"),
    SEARCH_SUGGEST("search_suggest"),
    SEARCH_WORD("search_word"),
}
