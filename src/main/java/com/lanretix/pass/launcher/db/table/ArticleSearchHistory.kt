package com.lanretix.pass.launcher.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * One row of article_search_history: a search word, stored once, and when it was searched.
 */
@Entity(tableName = "article_search_history")
data class ArticleSearchHistory(
    @PrimaryKey val word: String,
    val createdAt: Date?,
)
