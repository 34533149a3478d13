/*
 * Defines the closed set of article ad stubs: plain stubs with a display mode, related stubs
 * placed by section and index, and carousels that group plain branodex article stubs. Each
 * companion create returns an anonymous object that stamps a fresh random UUID as its id, so two
 * stubs built from the same arguments still differ.
 */
package com.branodex.ads.sdk.android.adstub

import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.BranodexArticleAdsResponse.Article.DisplayArea.Area
import com.branodex.ads.sdk.android.BranodexArticleAdsResponse.Article.DisplayArea.Section
import java.util.UUID

sealed interface ArticleAdStub : AdStub {
    val area: Area
    /**
     * Narrows ad to non-null, so every article stub carries an ad.
     */
    override val ad: Ad

    /**
     * The type parameter keeps the concrete ad type, so create(branodexArticleAd, area) yields a
     * stub whose ad is typed Ad.BranodexArticleAd.
     */
    interface DefaultArticleAdStub<T : Ad> : ArticleAdStub {
        override val ad: T
        val display: Display

        companion object {
            fun <T : Ad> create(
                ad: T,
                area: Area,
                display: Display = Display.default,
            ): DefaultArticleAdStub<T> {
                return object : DefaultArticleAdStub<T> {
                    /**
                     * The id is computed once when the object is built, so repeated reads return
                     * the same value.
                     */
                    override val id: String = UUID.randomUUID().toString()
                    override val ad: T = ad
                    override val area: Area = area
                    override val display: Display = display
                }
            }
        }
    }

    interface RelatedArticleAdStub : ArticleAdStub {
        val section: Section
        /**
         * Stored as given, with no range check.
         */
        val placement: Int

        companion object {
            fun create(
                ad: Ad,
                area: Area,
                section: Section,
                placement: Int,
            ): RelatedArticleAdStub {
                return object : RelatedArticleAdStub {
                    override val id: String = UUID.randomUUID().toString()
                    override val ad: Ad = ad
                    override val area: Area = area
                    override val section: Section = section
                    override val placement: Int = placement
                }
            }
        }
    }

    interface CarouselArticleAdStub : ArticleAdStub {
        val branodexArticleAdStubs: List<DefaultArticleAdStub<Ad.BranodexArticleAd>>

        companion object {
            fun create(
                firstAd: Ad.BranodexArticleAd,
                area: Area,
                branodexArticleAdStubs: List<DefaultArticleAdStub<Ad.BranodexArticleAd>>,
            ): CarouselArticleAdStub {
                return object : CarouselArticleAdStub {
                    override val id: String = UUID.randomUUID().toString()
                    /**
                     * firstAd becomes the carousel's own ad and is not checked against the stubs
                     * in the list.
                     */
                    override val ad: Ad = firstAd
                    override val area: Area = area
                    override val branodexArticleAdStubs: List<DefaultArticleAdStub<Ad.BranodexArticleAd>> = branodexArticleAdStubs
                }
            }
        }
    }

    enum class Display {
        /**
         * Used by DefaultArticleAdStub.create when no display is passed.
         */
        default,
        slide,
    }
}
