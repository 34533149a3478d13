/*
 * Contract for any holder that pairs a string id with an Ad.
 */
package com.branodex.ads.sdk.android

interface AdStub {
    val id: String
    val ad: Ad
}
