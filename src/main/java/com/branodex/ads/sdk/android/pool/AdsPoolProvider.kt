/*
 * Turns ad responses into ad stubs for list, article and overlay slots, choosing per slot between
 * Branodex ads from the response and ads from the SSP pools by score. Regular and carousel
 * Branodex ads go into per-frame pools that persist across calls, while the SSP pools are nullable
 * properties assigned from outside. List and overlay stubs resolve their ad lazily on first read,
 * so pool contents at that moment and the order stubs are read decide which stub gets which ad.
 * Article stubs are filled during getArticleAdStubs itself. In each score comparison candidates
 * are peeked with first() and only the winner is taken with poll(), so losers stay pooled.
 */
package com.branodex.ads.sdk.android.pool

import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.FeedbackReason
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.BranodexAdsService
import com.branodex.ads.sdk.android.BranodexArticleAdsResponse
import com.branodex.ads.sdk.android.BranodexOverlayAdsResponse
import com.branodex.ads.sdk.android.adstub.AdStub
import com.branodex.ads.sdk.android.adstub.ArticleAdStub
import com.branodex.ads.sdk.android.adstub.HeaderAdStub
import com.branodex.ads.sdk.android.adstub.ListAdStub
import java.util.UUID

class AdsPoolProvider {
    /**
     * Read only when a list stub's ad is resolved, not when the stub is built, so whichever pool
     * is assigned at that moment is consulted; null means no SSP candidate.
     */
    var sspAdsPool: SspAdsPool? = null
    /**
     * Consulted only for article areas whose formats include large, and only with mediation
     * enabled.
     */
    var articleNativeAdsPool: SspAdsPool? = null
    /**
     * Consulted only for article areas whose formats include big_banner, and only with mediation
     * enabled.
     */
    var articleRectangleAdsPool: SspAdsPool? = null
    /**
     * Passed to createOverlayAdStub by getOverlayAdStubs.
     */
    var overlayAdsPool: SspAdsPool? = null
    /**
     * Passed to createOverlayAdStub by getOverlayAdNoRevenueShareStubs.
     */
    var overlayAdsNoRevenueSharePool: SspAdsPool? = null

    /**
     * Keyed by frameId and kept between calls, so ads left over from earlier responses compete
     * with later ones for the same frame until clearCache is passed.
     */
    internal val branodexAdsPools: MutableMap<String, BranodexAdsPool> = mutableMapOf()
    internal val carouselAdsPools: MutableMap<String, BranodexAdsPool> = mutableMapOf()

    fun getAdStubs(
        frameId: String,
        clearCache: Boolean,
        enableMediation: Boolean,
        isFirstItemShouldBranodexAd: Boolean,
        acceptCarousel: Boolean,
        allowTopCarousel: Boolean,
        branodexAdsResponse: BranodexAdsResponse
    ): List<AdStub> {
        // Clearing runs before the new response is offered, so only this response's ads remain for
        // the frame.
        if (clearCache) {
            branodexAdsPools[frameId]?.clear()
            carouselAdsPools[frameId]?.clear()
        }

        val responseBranodexAds = branodexAdsResponse.regular.ads
        // Each regular ad is wrapped with the response's feedback reasons and its own score, which
        // list stubs compare later.
        val offerBranodexAds = branodexAdsPools[frameId] ?: BranodexAdsPool()
        offerBranodexAds.offer(responseBranodexAds.map { ad ->
            Ad.BranodexAd(ad, branodexAdsResponse.feedbackReasons, ad.score)
        })
        branodexAdsPools[frameId] = offerBranodexAds

        // Without acceptCarousel this response's carousel ads are not pooled, though carousel ads
        // pooled by earlier calls remain.
        if (acceptCarousel) {
            val carouselAds = branodexAdsResponse.carousel.ads
            val offerCarouselAds = carouselAdsPools[frameId] ?: BranodexAdsPool()
            offerCarouselAds.offer(carouselAds.map { ad ->
                Ad.BranodexCarouselAd(ad, branodexAdsResponse.feedbackReasons, ad.score)
            })
            carouselAdsPools[frameId] = offerCarouselAds
        }

        // Header ads bypass the pools: each gets its own stub in response order.
        val headerAdStubs = branodexAdsResponse.header.ads.map { headerAd ->
            createHeaderAdStub(headerAd, branodexAdsResponse.feedbackReasons)
        }

        // Logging only; each list stub's mediation flag is computed separately below.
        if (!branodexAdsResponse.mediationEnabled || !enableMediation) {
            BranodexAdsService.logDebug("BranodexAdsService", "return branodex ad reason: response = ${branodexAdsResponse.mediationEnabled} param = $enableMediation")
        }

        // The Branodex-first rule applies only to index 0. A carousel may sit at index 0 only when
        // allowTopCarousel is set.
        val listAdStubs = branodexAdsResponse.regular.placements.mapIndexed { index, placement ->
            createListAdStub(placement,
                frameId,
                branodexAdsResponse.mediationEnabled && enableMediation,
                isFirstItemShouldBranodexAd && index == 0,
                acceptCarousel && (allowTopCarousel || index != 0)
            )
        }

        // Header stubs always precede list stubs.
        return headerAdStubs + listAdStubs
    }

    /**
     * Unlike list stubs, article ads are chosen during this call, because addArticleAdStub reads
     * its lazy result before returning.
     */
    fun getArticleAdStubs(enableMediation: Boolean, branodexArticleAdsResponse: BranodexArticleAdsResponse): List<AdStub> {
        val header = branodexArticleAdsResponse.header
        val article = branodexArticleAdsResponse.article
        val reasons = branodexArticleAdsResponse.feedbackReasons
        val headerAdStub = header.ads.map { createHeaderAdStub(it, reasons) }
        val articleAdStubs = mutableListOf<ArticleAdStub>()
        // This pool is local to the call, so article ads not placed here are not kept.
        val articleAdsPool = BranodexAdsPool().apply {
            offer(article.ads.map { ad -> Ad.BranodexArticleAd(ad, reasons, ad.score) })
        }

        // Order matters: a later content_trailer area extends the stub of an earlier one, and only
        // the first trailer area gets a stub.
        article.displayAreas.forEach { area ->
            addArticleAdStub(articleAdStubs, area, enableMediation, articleAdsPool)
        }
        return headerAdStub + articleAdStubs
    }

    fun getOverlayAdNoRevenueShareStubs(enableMediation: Boolean, branodexOverlayAdsResponse: BranodexOverlayAdsResponse): List<AdStub> {
        return listOf(
            createOverlayAdStub(
                branodexOverlayAdsResponse,
                enableMediation,
                overlayAdsNoRevenueSharePool,
                "overlay ad no revenue"
            )
        )
    }

    fun getOverlayAdStubs(enableMediation: Boolean, branodexOverlayAdsResponse: BranodexOverlayAdsResponse): List<AdStub> {
        return listOf(createOverlayAdStub(branodexOverlayAdsResponse, enableMediation, overlayAdsPool, "overlay ad"))
    }

    private fun addArticleAdStub(
        stubs: MutableList<ArticleAdStub>,
        area: BranodexArticleAdsResponse.Article.DisplayArea,
        allowMediation: Boolean,
        articleAdsPool: BranodexAdsPool
    ) {
        // Runs only when a branch below reads resultAd, so pools are polled only for areas that
        // place a new stub. Example: mediation on, formats contain large, article top scores 0.4
        // and native top 0.7, so the native pool is polled and the article ad stays pooled.
        val resultAd by lazy {
            val responseAd = articleAdsPool.first()
            val responseNativeBalloonAd = if (allowMediation && area.formats.contains(BranodexAdsResponse.Ssp.Format.large)) {
                articleNativeAdsPool?.first()
            } else {
                null
            }
            val responseRectangleBannerAd = if (allowMediation && area.formats.contains(BranodexAdsResponse.Ssp.Format.big_banner)) {
                articleRectangleAdsPool?.first()
            } else {
                null
            }

            // The article ad is the first argument, so it wins ties against the SSP ads.
            val fromResponseAdOrFailOver = maxByScore(responseAd, responseNativeBalloonAd, responseRectangleBannerAd)
            when (fromResponseAdOrFailOver) {
                null -> null
                responseAd -> articleAdsPool.poll()
                responseNativeBalloonAd -> articleNativeAdsPool?.poll() // 合わせてpollする
                responseRectangleBannerAd -> articleRectangleAdsPool?.poll() // 合わせてpollする
                else -> null
            }
        }

        // Area values other than the three handled below add nothing.
        when (area.area) {
            BranodexArticleAdsResponse.Article.DisplayArea.Area.content_trailer -> {
                val displayArea = area.area
                // At most one stub exists per content_trailer area; a repeated area grows it into
                // a carousel instead of adding another.
                val exist = stubs.firstOrNull { it.area == displayArea }
                when (exist) {
                    is ArticleAdStub.CarouselArticleAdStub -> {
                        // Extension requires the first slide to hold a Branodex article ad; the
                        // next ad is polled straight from the article pool without score
                        // comparison.
                        val first = exist.branodexArticleAdStubs.firstOrNull()
                        if (first is ArticleAdStub.DefaultArticleAdStub) {
                            val previousAd = first.ad
                            if (previousAd is Ad.BranodexArticleAd) {
                                val nextAd = articleAdsPool.poll()
                                if (nextAd is Ad.BranodexArticleAd) { // すでにCarouselがある場合はsspはいらない
                                    val displayAreaAdStubs = exist.branodexArticleAdStubs.toMutableList()
                                    displayAreaAdStubs.add(ArticleAdStub.DefaultArticleAdStub.create(nextAd, displayArea, ArticleAdStub.Display.slide))
                                    // The rebuilt carousel replaces the old stub at the same
                                    // position, for example turning slides [A, B] into [A, B, C].
                                    val ss = ArticleAdStub.CarouselArticleAdStub.create(previousAd, displayArea, displayAreaAdStubs)
                                    stubs[stubs.indexOf(exist)] = ss
                                }
                            }
                        }
                    }
                    is ArticleAdStub.DefaultArticleAdStub<*> -> {
                        // A single stub becomes a two-slide carousel only if it holds a Branodex
                        // article ad; a stub holding an SSP ad is left unchanged.
                        val previousAd = exist.ad
                        if (previousAd is Ad.BranodexArticleAd) {
                            val nextAd = articleAdsPool.poll()
                            if (nextAd is Ad.BranodexArticleAd) {
                                val branodexArticleAdStubs = listOf(
                                    ArticleAdStub.DefaultArticleAdStub.create(previousAd, displayArea, ArticleAdStub.Display.slide),
                                    ArticleAdStub.DefaultArticleAdStub.create(nextAd, displayArea, ArticleAdStub.Display.slide)
                                )
                                val appendedStub = ArticleAdStub.CarouselArticleAdStub.create(previousAd, displayArea, branodexArticleAdStubs)
                                stubs[stubs.indexOf(exist)] = appendedStub
                            }
                        }
                    }
                    is ArticleAdStub.RelatedArticleAdStub -> {
                    }
                    // The first content_trailer area resolves resultAd, which may be an SSP ad.
                    null -> {
                        if (resultAd != null) {
                            stubs.add(ArticleAdStub.DefaultArticleAdStub.create(resultAd!!, displayArea))
                        }
                    }
                }
            }
            BranodexArticleAdsResponse.Article.DisplayArea.Area.related -> {
                val section = area.section
                val placement = area.placement
                // Because && short-circuits, resultAd is resolved, and a pool polled, only when
                // both section and placement are present.
                if (section != null && placement != null && resultAd != null) {
                    stubs.add(ArticleAdStub.RelatedArticleAdStub.create(resultAd!!, area.area, section, placement))
                }
            }
            BranodexArticleAdsResponse.Article.DisplayArea.Area.trailer -> {
                // Later trailer areas neither add a stub nor consume an ad.
                if (stubs.none { it.area == BranodexArticleAdsResponse.Article.DisplayArea.Area.trailer }) { // trailerにはなし
                    if (resultAd != null) {
                        stubs.add(ArticleAdStub.DefaultArticleAdStub.create(resultAd!!, area.area))
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Returns null only when every argument is null; maxByOrNull keeps the first of equal maxima,
     * giving earlier arguments priority on ties.
     */
    internal fun maxByScore(vararg ads: Ad?): Ad? {
        return ads.filterNotNull().maxByOrNull { it.score }
    }

    private fun createHeaderAdStub(
        headerAd: BranodexAdsResponse.HeaderAd,
        feedbackReasons: List<FeedbackReason>
    ) = object : HeaderAdStub {
        // A fresh random id per stub, independent of its ad.
        override val id: String = UUID.randomUUID().toString()
        override val ad: Ad.BranodexHeaderAd by lazy { Ad.BranodexHeaderAd(headerAd, feedbackReasons, headerAd.score) }
    }

    private fun createListAdStub(
        placement: Int,
        channelId: String,
        isEnabledMediation: Boolean,
        isEnabledInitialBranodexAd: Boolean,
        isEnabledCarousel: Boolean
    ) = object : ListAdStub {
        override val placement: Int = placement
        override val id: String = UUID.randomUUID().toString()
        // Evaluated once, on first read, against the frame's pools as they are then; later reads
        // return the same ad.
        override val ad: Ad? by lazy {
            val branodexAd = branodexAdsPools[channelId]?.first()
            // For the first slot the top Branodex ad is taken without scoring, but only while
            // mediation is on.
            if (branodexAd != null && isEnabledInitialBranodexAd && isEnabledMediation) {
                return@lazy branodexAdsPools[channelId]?.poll()
            }

            val carouselBranodexAd = if (isEnabledCarousel) {
                carouselAdsPools[channelId]?.first()
            } else null
            val ssp = if (isEnabledMediation) {
                sspAdsPool?.first()
            } else null

            // ssp comes first, so it wins ties. Example: ssp 0.5, branodex 0.8, carousel 0.6 polls
            // the regular Branodex pool, leaving the SSP and carousel pools intact.
            val resultCompared = maxByScore(ssp, branodexAd, carouselBranodexAd)
            val result = when (resultCompared) {
                null -> {
                    BranodexAdsService.logDebug("BranodexAdsService", "return ssp ad reason: score comparison result is null")
                    // Reached when nothing could be peeked.
                    if (isEnabledMediation) sspAdsPool?.poll() else null
                }
                ssp -> sspAdsPool?.poll()
                branodexAd -> branodexAdsPools[channelId]?.poll()
                carouselBranodexAd -> carouselAdsPools[channelId]?.poll()
                else -> {
                    BranodexAdsService.logDebug("BranodexAdsService", "return ssp ad reason: can not compare score")
                    // Fallback when the winner matches none of the peeked candidates.
                    sspAdsPool?.poll()
                }
            }
            BranodexAdsService.logDebug("BranodexAdsService", "return compared ad: $result" +
                    "branodex: ${branodexAd?.score} " +
                    "carousel: ${carouselBranodexAd?.score} " +
                    "ssp: ${ssp?.score} "
            )
            result
        }
    }

    /**
     * The overlayAdsPool parameter, not the property of the same name, supplies SSP candidates;
     * logType only labels log lines.
     */
    private fun createOverlayAdStub(
        response: BranodexOverlayAdsResponse,
        isEnabledMediation: Boolean,
        overlayAdsPool: SspAdsPool?,
        logType: String
    ): AdStub {
        return object : AdStub {
            override val id: String = UUID.randomUUID().toString()
            override val ad: Ad? by lazy {
                // Only the response's first regular ad is considered; it is never pooled, so it is
                // never polled.
                val firstAd = response.regular.ads.firstOrNull()
                val branodexOverlayAd = if (firstAd != null) {
                    Ad.BranodexBannerAd(
                        firstAd,
                        response.feedbackReasons,
                        firstAd.score
                    )
                } else null

                // With mediation off the Branodex ad is returned even when null, and the SSP pool
                // is untouched.
                if (!isEnabledMediation) {
                    BranodexAdsService.logDebug("BranodexAdsService", "return branodex $logType reason: param = $isEnabledMediation")
                    return@lazy branodexOverlayAd
                }
                if (branodexOverlayAd == null) {
                    BranodexAdsService.logDebug("BranodexAdsService", "return ssp $logType reason: branodex ad empty")
                    return@lazy overlayAdsPool?.poll()
                }

                val ssp = overlayAdsPool?.first()
                // Branodex is the first argument, so it wins ties and wins when the pool has
                // nothing to peek; the pool is polled only when its ad scores strictly higher,
                // e.g. branodex 0.3 against ssp 0.9.
                val resultCompared = maxByScore(branodexOverlayAd, ssp)
                val result = when (resultCompared) {
                    branodexOverlayAd -> branodexOverlayAd
                    else -> overlayAdsPool?.poll()
                }
                return@lazy result
            }
        }
    }
}
