package com.lanretix.pass.launcher.db.dao

import com.lanretix.pass.launcher.db.table.ArticleRead

/**
 * 記事既読DAO
 *
 */
interface ArticleDao {

    /**
     * Every call suspends; ArticleReadDaoImpl takes the completion argument last and returns
     * Object.
     */
    suspend fun count(): Int

    suspend fun findById(id: Long): ArticleRead?

    suspend fun deleteOld(limit: Int)

    suspend fun getPage(limit: Int, offset: Int): List<ArticleRead>

    suspend fun getAll(): List<ArticleRead>

    suspend fun insert(articleRead2: ArticleRead)

    suspend fun deleteById(id: Long)

    suspend fun deleteAll()
}
