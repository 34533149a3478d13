package com.branodex.ads.sdk.android.adstub

/**
 * A stub for one ad slot of a list; placement is the slot's position from the response.
 */
interface ListAdStub : AdStub {
    val placement: Int
}
