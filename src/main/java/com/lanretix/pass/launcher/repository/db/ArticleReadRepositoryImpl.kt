/*
 * Keeps a history of read article ids in the database, mirrored by an in-memory set exposed as a
 * flow. markArticleRead trims the table before inserting, then rebuilds the set from the DAO, so
 * the set follows the table after each mark. isArticleRead answers from that cached set, not the
 * database, so callers should run refreshReadSetOnIo at startup before relying on it.
 */
package com.lanretix.pass.launcher.repository.db

import com.lanretix.pass.launcher.db.dao.ArticleDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import com.lanretix.pass.launcher.db.table.ArticleRead
import com.lanretix.pass.launcher.repository.ArticleReadRepository

class ArticleReadRepositoryImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val articleDao: ArticleDao
) : ArticleReadRepository {

    /**
     * Starts empty; it holds nothing loaded from the database until a refresh runs.
     */
    private val _articleReadSet = MutableStateFlow<Set<Long>>(mutableSetOf())

    override val articleReadSet: Flow<Set<Long>> = _articleReadSet

    override suspend fun markArticleRead(articleRead: ArticleRead) {
        withContext(ioDispatcher) {
            // Keep at most LIMIT entries once the new one is inserted
            val size = _articleReadSet.value.size
            // With 300 cached ids, deleteOld gets 1, leaving 299 rows before the insert brings the
            // count back to 300.
            if (size >= LIMIT) {
                articleDao.deleteOld(size - LIMIT + 1)
            }
            articleDao.insert(articleRead)
            // Rebuilding from the table picks up both the deleted and the inserted rows, rather
            // than patching the set by hand.
            refreshReadSet()
        }
    }

    override suspend fun isArticleRead(articleRead: Long): Boolean {
        return withContext(ioDispatcher) {
            // Reads only the cached set, so an id stays unknown here until a refresh has run.
            _articleReadSet.value.contains(articleRead)
        }
    }

    override suspend fun clearArticleReadSet() {
        articleDao.deleteAll()
        _articleReadSet.value = mutableSetOf()
    }

    override suspend fun removeArticleRead(articleId: Long) {
        // The flow is updated before the DAO delete, so collectors see the removal even if that
        // delete then fails.
        _articleReadSet.value.filter {
            it != articleId
        }.toSet().also {
            _articleReadSet.value = it
            articleDao.deleteById(articleId)
        }
    }

    override suspend fun loadArticleRead(articleId: Long): List<ArticleRead?> {
        return withContext(ioDispatcher) {
            // A missing row gives a one-element list holding null, not an empty list.
            listOf(articleDao.findById(articleId))
        }
    }

    override suspend fun loadArticleReadHistory(): List<ArticleRead?> {
        return articleDao.getAll()
    }

    override suspend fun loadArticlePage(offset: Int, pageSize: Int): List<ArticleRead?> {
       return articleDao.getPage(limit = pageSize, offset = offset)
    }

    override suspend fun refreshReadSetOnIo() {
        withContext(ioDispatcher) {
            refreshReadSet()
        }
    }

    /**
     * Replaces the whole set; callers choose the dispatcher for the DAO read.
     */
    private suspend fun refreshReadSet() {
        _articleReadSet.value = articleDao.getAll().map { it.id }.toSet()
    }

    companion object {
        private const val LIMIT = 0x012C // 300 in decimal
    }

}
