/*
 * Contract for server article data: tab lists, one article, search results and search predictions.
 * Every call suspends and takes an auth token. All calls except getArticleListFromIds return a
 * typed DataResult.
 */
package com.lanretix.pass.launcher.repository

import com.lanretix.pass.launcher.entity.Article
import com.lanretix.pass.launcher.entity.ArticleList
import com.lanretix.pass.launcher.entity.ArticleSearchResult
import com.lanretix.pass.launcher.entity.SearchPredictions
import com.lanretix.pass.launcher.result.DataResult

interface ArticleRepository {
    /**
     * Unlike the other calls, returns an untyped Any?, so callers must check what they received.
     */
    suspend fun getArticleListFromIds(authToken: String, articleIds: List<Long>): Any?

    suspend fun getArticleList(authToken: String, tabId: Int, latlon: String, nextPageToken: String, vtkt: String, conversionParam: String): DataResult<ArticleList>

    /**
     * Mirrors getArticleList, but a nullable municipality code replaces latlon.
     */
    suspend fun getArticleListByMunicipality(authToken: String, tabId: Int, municipalitiesCode: Int?, nextPageToken: String, vtkt: String, conversionParam: String): DataResult<ArticleList>

    suspend fun getArticle(authToken: String, articleId: Long): DataResult<Article>

    suspend fun getArticleSearchResult(authToken: String, query: String, nextPageToken: String): DataResult<ArticleSearchResult>

    suspend fun getSearchPredictions(authToken: String, query: String): DataResult<SearchPredictions>
}
