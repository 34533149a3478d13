/*
 * Declares Retrofit suspend calls for tab listings, id lookups, single articles, keyword search
 * and search predictions, each sending the caller's Authorization value unchanged. The paged calls
 * take an optional next_page_token. Retrofit leaves a null query value out of the URL, so passing
 * null for the token sends no token at all.
 */
package com.lanretix.pass.launcher.api.service

import com.lanretix.pass.launcher.entity.Article
import com.lanretix.pass.launcher.entity.ArticleList
import com.lanretix.pass.launcher.entity.ArticleSearchResult
import com.lanretix.pass.launcher.entity.Articles
import com.lanretix.pass.launcher.entity.SearchPredictions
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface ArticleService {
    /**
     * Finds the tab listing by municipality code. A null tabID makes Retrofit throw, because path
     * values may not be null.
     */
    @GET("/v1/tab/{tab}")
    suspend fun getArticleList(
        @Header("Authorization") authToken: String,
        @Path("tab") tabID: Int?,
        @Query("municipalities_code") municipalitiesCode: Int?,
        @Query("next_page_token") nextPageToken: String?,
        @Query("vtkt") vtkt: String?,
        @Query("conversion_param") conversionParam: String?,
    ): Response<ArticleList>

    /**
     * Calls the same endpoint but locates by a latlon string instead. The two overloads differ
     * only in that parameter's type, so a bare null there cannot choose between them.
     */
    @GET("/v1/tab/{tab}")
    suspend fun getArticleList(
        @Header("Authorization") authToken: String,
        @Path("tab") tabID: Int?,
        @Query("latlon") latlon: String?,
        @Query("next_page_token") nextPageToken: String?,
        @Query("vtkt") vtkt: String?,
        @Query("conversion_param") conversionParam: String?,
    ): Response<ArticleList>

    /**
     * All ids go in one pre-joined string under the ids query.
     */
    @GET("/v1/articles")
    suspend fun getArticleListFromIds(
        @Header("Authorization") authToken: String,
        @Query("ids") articleList: String,
    ): Response<Articles>

    @GET("/v1/article/{articleId}")
    suspend fun getArticle(
        @Header("Authorization") authToken: String,
        @Path("articleId") articleId: Long,
    ): Response<Article>

    @GET("/v1/articles/search")
    suspend fun getArticleSearchResult(
        @Header("Authorization") authToken: String,
        @Query("query") query: String,
        @Query("next_page_token") nextPageToken: String?,
    ): Response<ArticleSearchResult>

    @GET("/v1/articles/search/predict")
    suspend fun getSearchPredictions(
        @Header("Authorization") authToken: String,
        @Query("query") query: String,
    ): Response<SearchPredictions>
}
