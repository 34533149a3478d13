/*
 * Contract over article read state. It has a Flow of read article ids, suspend calls to mark,
 * check, remove and clear reads, paged and full history loads, and refreshReadSetOnIo.
 */
package com.lanretix.pass.launcher.repository

import kotlinx.coroutines.flow.Flow
import com.lanretix.pass.launcher.db.table.ArticleRead
import com.lanretix.pass.launcher.repository.ArticleReadRepository

interface ArticleReadRepository {
    val articleReadSet: Flow<Set<Long>>

    suspend fun markArticleRead(articleRead: ArticleRead)

    suspend fun isArticleRead(articleRead: Long): Boolean

    suspend fun clearArticleReadSet()

    suspend fun removeArticleRead(articleId: Long)

    suspend fun loadArticleRead(articleId: Long): List<ArticleRead?>

    suspend fun loadArticleReadHistory(): List<ArticleRead?>

    /**
     * Takes offset before pageSize, the reverse of ArticleDao.getPage(limit, offset), so arguments
     * must be swapped when passing through.
     */
    suspend fun loadArticlePage(offset: Int, pageSize: Int): List<ArticleRead?>

    suspend fun refreshReadSetOnIo()
}
