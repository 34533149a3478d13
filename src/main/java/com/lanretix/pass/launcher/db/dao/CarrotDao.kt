package com.lanretix.pass.launcher.db.dao

import entity.ArticleSearchHistory

interface CarrotDao {
    /**
     * Returns at most one entry, or null when nothing is stored.
     */
    suspend fun loadAll(): ArticleSearchHistory?

    suspend fun countAll(): Int

    suspend fun findByKey(search: String): ArticleSearchHistory?

    suspend fun insertIgnore(entity: ArticleSearchHistory): Long

    suspend fun delete(entity: ArticleSearchHistory)

    suspend fun clearAll()

    // An insert result of -1 means the entry was not inserted; it is deleted instead.
    suspend fun insertOrRemove(entity: ArticleSearchHistory): Long {
        val id = insertIgnore(entity)
        if (id == -1L)
            delete(entity)
        // The caller gets -1 when the entry was deleted, otherwise the new row id.
        return id
    }
}
