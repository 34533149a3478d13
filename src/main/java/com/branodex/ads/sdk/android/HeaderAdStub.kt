package com.branodex.ads.sdk.android

/**
 * A stub whose ad is narrowed to a BranodexHeaderAd.
 */
interface HeaderAdStub : AdStub {
    override val ad: Ad.BranodexHeaderAd
}
