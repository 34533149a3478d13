package com.lanretix.pass.launcher.db.dao

import com.lanretix.pass.launcher.db.table.ArticleSearchHistory

interface CarrotDao {
    /**
     * Returns every stored entry, newest first.
     */
    suspend fun getAll(): List<ArticleSearchHistory>

    suspend fun count(): Int

    suspend fun delete(word: String)

    suspend fun insertIgnore(entity: ArticleSearchHistory): Long

    suspend fun update(entity: ArticleSearchHistory)

    suspend fun deleteAll()

    // An insert result of -1 means the entry was not inserted; it is updated instead.
    suspend fun insertOrUpdate(entity: ArticleSearchHistory): Long {
        val id = insertIgnore(entity)
        if (id == -1L)
            update(entity)
        // The caller gets -1 when the entry was updated, otherwise the new row id.
        return id
    }
}
