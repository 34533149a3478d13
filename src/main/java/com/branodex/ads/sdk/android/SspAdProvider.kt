/*
 * Base class for ad sources: each instance gets a random impressionId when constructed, and bid
 * returns either Success carrying the ad or Failure carrying the error.
 */
package com.branodex.ads.sdk.android

import java.util.UUID

abstract class SspAdProvider {

    /** 1入札リクエストにつき一意のID */
    val impressionId = UUID.randomUUID().toString()

    abstract suspend fun bid(adUnitId: String, ssp: BranodexAdsResponse.Ssp): BidResult

    sealed class BidResult {
        /**
         * Success maps to 1 and Failure to 0.
         */
        abstract fun toTinyInt(): Int
        abstract val ssp: BranodexAdsResponse.Ssp

        data class Success(override val ssp: BranodexAdsResponse.Ssp, val ad: Ad) : BidResult() {
            override fun toTinyInt(): Int = 1
        }

        data class Failure(override val ssp: BranodexAdsResponse.Ssp, val throwable: Throwable) : BidResult() {
            override fun toTinyInt(): Int = 0
        }
    }
}
