/*
 * Lists row kinds for article search: a history word, a prediction word, or a row to delete all
 * history.
 */
package com.lanretix.pass.launcher.entity

sealed class ArticleSearchRow {
    data class ArticleSearchHistoryRow(val word: String) : ArticleSearchRow()
    data class ArticleSearchPredictionRow(val word: String) : ArticleSearchRow()
    object ArticleSearchHistoriesAllDeleteRow : ArticleSearchRow()
}
