/*
 * Stores search-history entries through the DAO and caps the table at LIMIT rows. The row count is
 * read before insertOrUpdate, and only a new insert into a full table triggers trimming. Trimming
 * reloads all rows and deletes the last one returned by getAll, keyed by its word.
 */
package com.lanretix.pass.launcher.repository.db

import com.lanretix.pass.launcher.db.dao.CarrotDao
import com.lanretix.pass.launcher.db.table.ArticleSearchHistory
import com.lanretix.pass.launcher.repository.ArticleSearchHistoryRepository

class ReadHistoryRepository(
    private val dao: CarrotDao
) : ArticleSearchHistoryRepository {

    override suspend fun saveReadHistory(history: ArticleSearchHistory) {
        // Counted before the insert: with exactly 10 rows this is true, and the trim runs after
        // the new entry is added.
        val isReadyToTrim: Boolean = dao.count() == LIMIT
        dao.insertOrUpdate(history).also {
            trimReadHistory(isReadyToTrim, it)
        }
    }

    override suspend fun getReadHistory() = dao.getAll()

    override suspend fun clearReadHistory() {
        dao.deleteAll()
    }

    override suspend fun deleteReadHistory(key: String) {
        dao.delete(key)
    }

    private suspend fun trimReadHistory(
        isReadyToTrim: Boolean,
        inserted: Long
    ) {
        // Updating an existing entry does not grow the table, so nothing is removed; below the
        // limit nothing is removed either.
        if (inserted == ALREADY_EXISTS || !isReadyToTrim) {
            return
        }
        val current = dao.getAll()
        if (current.isNotEmpty()) {
            // Which entry is removed depends on the order getAll returns.
            dao.delete(current.last().word)
        }
    }

    companion object {
        private const val ALREADY_EXISTS = -0x0001L
        private const val LIMIT = 0x000A // 10 in decimal
    }

}
