/*
 * Writes a version-1 database file by hand, then opens that same file through DatabaseModule's
 * provider so that its migrations run, and checks that the article, notice and search-history DAOs
 * read back what they write. The hand-written handle must be closed before the module opens the
 * file, and the old notice row must still be readable after the upgrade.
 */
package com.lanretix.pass.launcher.db

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import org.robolectric.RuntimeEnvironment
import com.lanretix.pass.launcher.db.table.ArticleRead
import com.lanretix.pass.launcher.db.table.ArticleSearchHistory
import com.lanretix.pass.launcher.db.table.NoticeRead
import com.lanretix.pass.launcher.di.module.DatabaseModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CarrotDatabaseTest {

    @Test
    fun migratesFromVersion1AndStoresReadStateAndSearchWords() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // A version 1 file: notice_read and the old search_history, no article_read yet.
        val file = app.getDatabasePath("carrot.db").apply { parentFile?.mkdirs() }
        // `use` closes this raw handle before DatabaseModule opens the same file, so the two
        // handles never hold the database at once.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { v1 ->
            v1.execSQL("CREATE TABLE `notice_read` (`id` INTEGER NOT NULL, `clickAt` INTEGER, `impCount` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            v1.execSQL("CREATE TABLE `search_history` (`word` TEXT NOT NULL, PRIMARY KEY(`word`))")
            v1.execSQL("INSERT INTO notice_read VALUES (7, NULL, 1, 0)")
            // Setting the version stores SQLite's user_version, which the opening helper compares
            // with the schema's version to decide to migrate from 1.
            v1.version = 1
        }

        val module = DatabaseModule()
        val db = module.provideDatabase(app)
        val articles = module.provideArticleDao(db)
        val notices = module.provideNoticeDao(db)
        val searches = module.provideSearchHistoryDao(db)

        // The first DAO call opens the database and runs the migrations, and article_read exists
        // only after they have run.
        articles.insert(ArticleRead(100L, Date(1_000L), true))
        notices.insert(NoticeRead(8L, Date(2_000L), 3, true))
        searches.insertOrUpdate(ArticleSearchHistory("weather", Date(3_000L)))

        assertEquals(ArticleRead(100L, Date(1_000L), true), articles.findById(100L))
        assertEquals(NoticeRead(8L, Date(2_000L), 3, true), notices.getById(8L))
        // The row written at version 1 survives the migrations.
        assertEquals(false, notices.isRead(7L))
        assertEquals(listOf(ArticleSearchHistory("weather", Date(3_000L))), searches.getAll())
        // The version is read from the already-migrated file, so 3 here means both steps (1 to 2
        // and 2 to 3) were applied.
        assertTrue(db.openHelper.readableDatabase.version == 3)
        db.close()
    }
}
