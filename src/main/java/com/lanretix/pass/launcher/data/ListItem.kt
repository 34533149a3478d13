/*
 * Defines the sealed set of list-entry types, each holding its own content payload. Most variants
 * are annotated for generated Moshi adapters, which read and write a single "content" field.
 * AdStubListItem has no such annotation and also holds a click interceptor. DashboardListItem is a
 * single object with no content.
 */
package com.lanretix.pass.launcher.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ga.LogDao
import s7.AdContent2

/**
 * Every subclass here calls the constructor with no argument, so contentType is always the empty
 * default, and the adapters shown never read or write it.
 */
sealed class ListItem(@Json(name = "content_type") val contentType: String = "") {
    
    @JsonClass(generateAdapter = true)
    data class NoticeListItem(val content: List<Notice> = emptyList()) : ListItem()

    @JsonClass(generateAdapter = true)
    data class NoticeItem(val content: Notice) : ListItem()

    @JsonClass(generateAdapter = true)
    data class HeadlineListItem(val content: List<Headline> = emptyList()) : ListItem()

    @JsonClass(generateAdapter = true)
    data class HeadlineItem(val content: Headline) : ListItem()

    @JsonClass(generateAdapter = true)
    data class WebViewCellItem(val content: WebViewCell) : ListItem()

    @JsonClass(generateAdapter = true)
    data class ArticleListItem(val content: Article) : ListItem() {
        /**
         * This field sits outside the constructor, so the data-class equals, hashCode and copy
         * ignore it, and a copy starts with an empty value.
         */
        var videoSessionId: String = ""
    }

    /**
     * This is a plain class, not a data class, so two instances with the same content are not
     * equal.
     */
    @JsonClass(generateAdapter = true)
    class FeatureListItem(val content: Feature) : ListItem()
      
    @JsonClass(generateAdapter = true)
    class CouponContent : ListItem()

    /**
     * This class has no JsonClass annotation, so no adapter is generated for it.
     */
    class AdStubListItem(
        val content: AdContent2,
        val isLargeAd: Boolean,
        val onClickInterceptor: LogDao<Unit>,
    ) : ListItem()

    object DashboardListItem: ListItem()
}
