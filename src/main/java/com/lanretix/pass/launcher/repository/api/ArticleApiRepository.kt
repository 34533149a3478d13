/*
 * Serves article lists, single articles, search results and search predictions by forwarding each
 * call to a service from the shared factory inside safeApiCall. Each method passes the auth token
 * first and its other arguments through unchanged, except the id list, which is joined into one
 * string.
 */
package com.lanretix.pass.launcher.repository.api

import com.lanretix.pass.launcher.api.adapter.ApiServiceFactory
import com.lanretix.pass.launcher.api.safeApiCall
import com.lanretix.pass.launcher.repository.ArticleRepository

class ArticleApiRepository(
    private val apiAdapter: ApiServiceFactory
) : ArticleRepository {

    override suspend fun getArticleListFromIds(authToken: String, articleIds: List<Long>): Any? {
        // Ids are joined with commas and no spaces, so [3, 17, 42] becomes "3,17,42" and an empty
        // list gives an empty string.
        val articleList = articleIds.joinToString(",")
        return safeApiCall {
            apiAdapter.articleService
                .getArticleListFromIds(authToken, articleList)
        }
    }

    override suspend fun getArticleList(
        authToken: String, tabId: Int, latlon: String,
        nextPageToken: String, vtkt: String, conversionParam: String
    ) = safeApiCall {
        apiAdapter.articleService.getArticleList(
            authToken, tabId, latlon,
            nextPageToken, vtkt, conversionParam
        )
    }

    override suspend fun getArticleListByMunicipality(
        authToken: String, tabId: Int, municipalitiesCode: Int?,
        nextPageToken: String, vtkt: String, conversionParam: String
    ) = safeApiCall {
        // Uses the getArticleList overload that takes a municipality code, which may be null, in
        // place of the latlon string.
        apiAdapter.articleService.getArticleList(
            authToken, tabId, municipalitiesCode,
            nextPageToken, vtkt, conversionParam
        )
    }

    override suspend fun getArticle(
        authToken: String, articleId: Long
    ) = safeApiCall {
        apiAdapter.articleService.getArticle(authToken, articleId)
    }

    override suspend fun getArticleSearchResult(
        authToken: String, query: String, nextPageToken: String
    ) = safeApiCall {
        apiAdapter.articleService.getArticleSearchResult(authToken, query, nextPageToken)
    }

    override suspend fun getSearchPredictions(
        authToken: String, query: String
    ) = safeApiCall {
        // Predictions are requested through cachedArticleService, while every other method here
        // uses articleService.
        apiAdapter.cachedArticleService.getSearchPredictions(authToken, query)
    }
}
