package com.branodex.ads.sdk.android.adstub

import com.branodex.ads.sdk.android.Ad

interface HeaderAdStub : AdStub {
    /**
     * Narrows ad so every header stub holds a BranodexHeaderAd.
     */
    override val ad: Ad.BranodexHeaderAd
}
