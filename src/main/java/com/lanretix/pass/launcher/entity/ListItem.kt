/*
 * Models the entries of a mixed content list as a sealed hierarchy, each subclass carrying one
 * kind of payload (notices, an article, an ad stub, a web cell, a feature) or none. Every subclass
 * here calls ListItem() with no argument, so contentType stays "" on all of them.
 */
package com.lanretix.pass.launcher.entity

import com.branodex.ads.sdk.android.adstub.AdStub
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed class ListItem(
    @Json(name = "content_type")
    val contentType: String = ""
) {
    @JsonClass(generateAdapter = true)
    data class NoticeListItem(
        val content: List<Notice> = emptyList()
    ) : ListItem()

    @JsonClass(generateAdapter = true)
    data class NoticeItem(
        val content: Notice
    ) : ListItem() {
        /**
         * This is declared in the body rather than the constructor, so it is left out of equals,
         * hashCode, copy and toString, and must be set after construction.
         */
        var shouldWrappingPhrase: Boolean = false
    }

    @JsonClass(generateAdapter = true)
    data class ArticleListItem(
        val content: Article
    ) : ListItem() {
        var shouldWrappingPhrase: Boolean = false
        var videoSessionId: String = ""
    }

    class AdStubListItem(
        val content: AdStub,
        val isLargeAd: Boolean,
        val videoSessionId: String? = null,
        val onClickInterceptor: (() -> Unit)?,
    ) : ListItem()

    @JsonClass(generateAdapter = true)
    data class WebViewCellItem(
        val content: WebViewCell
    ) : ListItem()

    @JsonClass(generateAdapter = true)
    class CouponContent : ListItem()

    @JsonClass(generateAdapter = true)
    class FeatureListItem(
        val content: Feature
    ) : ListItem()

    object DashboardListItem : ListItem()
}
