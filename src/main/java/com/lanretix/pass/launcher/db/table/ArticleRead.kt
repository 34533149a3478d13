package com.lanretix.pass.launcher.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * One row of article_read: the article id, when it was clicked and whether it counts as read.
 */
@Entity(tableName = "article_read")
data class ArticleRead(
    @PrimaryKey val id: Long,
    val clickAt: Date?,
    val isRead: Boolean,
)
