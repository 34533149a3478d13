/*
 * Contract for stored search words: save one, list all, clear all, or delete one by key. Each call
 * suspends.
 */
package com.lanretix.pass.launcher.repository

import com.lanretix.pass.launcher.db.table.ArticleSearchHistory
import com.lanretix.pass.launcher.repository.ArticleSearchHistoryRepository

interface ArticleSearchHistoryRepository {
    suspend fun saveReadHistory(history: ArticleSearchHistory)

    suspend fun getReadHistory(): List<ArticleSearchHistory>

    suspend fun clearReadHistory()

    suspend fun deleteReadHistory(key: String)
}
