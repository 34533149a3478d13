package com.lanretix.pass.launcher.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * One row of notice_read: the notice id, when it was clicked, how often it was shown and
 * whether it counts as read.
 */
@Entity(tableName = "notice_read")
data class NoticeRead(
    @PrimaryKey val id: Long,
    val clickAt: Date?,
    val impCount: Int,
    val isRead: Boolean,
)
