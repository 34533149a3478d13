/*
 * Builds the Room database file carrot.db and hands out its three DAOs, so the database must be
 * created first and then passed to each DAO provider. Schema upgrades run through the two
 * migrations held as fields, chained 1→2→3. Any other version change with no registered path falls
 * back to dropping and recreating the tables.
 */
package com.lanretix.pass.launcher.di.module

import android.app.Application
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.lanretix.pass.launcher.db.dao.ArticleDao
import com.lanretix.pass.launcher.db.dao.CarrotDao
import com.lanretix.pass.launcher.db.dao.CarrotDatabase
import com.lanretix.pass.launcher.db.dao.NoticeReadDao

class DatabaseModule {

    fun provideDatabase(
        app: Application,
    ): CarrotDatabase {
        val builder = Room.databaseBuilder(app, CarrotDatabase::class.java, "carrot.db")
        // Room tries the registered migrations first and only falls back to the destructive path
        // when it finds no route, so in that case data is lost rather than the database failing to
        // open.
        return builder.fallbackToDestructiveMigration().addMigrations(
            migration1to2,
            migration2to3
        ).build()
    }

    fun provideSearchHistoryDao(database: CarrotDatabase): CarrotDao {
        return database.getPendingDao()
    }

    fun provideNoticeDao(database: CarrotDatabase): NoticeReadDao {
        return database.getTokenDao()
    }

    fun provideArticleDao(database: CarrotDatabase): ArticleDao {
        return database.getUserDao()
    }

    private val migration1to2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `article_read` (" +
                        "`id` INTEGER NOT NULL, " +
                        "`clickAt` INTEGER, " +
                        "`isRead` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`id`))"
            )
        }
    }

    private val migration2to3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The old search_history rows are discarded, not copied, and the new table is keyed by
            // word, so each word is stored only once.
            database.execSQL("DROP TABLE search_history")
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `article_search_history` (" +
                        "`word` TEXT NOT NULL, " +
                        "`createdAt` INTEGER, " +
                        "PRIMARY KEY(`word`))"
            )
        }
    }
}
