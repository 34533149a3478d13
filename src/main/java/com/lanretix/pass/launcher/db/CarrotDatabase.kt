/*
 * Declares the Room database over the impression, click, visit and article-read tables, whose two
 * DAOs Room generates from the abstract accessors.
 */
package com.lanretix.pass.launcher.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.lanretix.pass.launcher.db.table.ArticleRead
import entity.ClickEntity
import entity.ImpressionEntity
import entity.VisitEntity

/**
 * Any change to these entities' columns needs a higher version.
 */
@Database(
    entities = [
        ImpressionEntity::class,
        ClickEntity::class,
        VisitEntity::class,
        ArticleRead::class,
    ],
    exportSchema = true,
    version = 2,
)
@TypeConverters(Converters::class)

abstract class CarrotDatabase : RoomDatabase() {
    abstract fun articleDao(): ArticleDao

    abstract fun noticeDao(): NoticeDao
}
