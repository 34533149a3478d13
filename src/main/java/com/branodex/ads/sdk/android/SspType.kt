/*
 * Pairs an Ssp type with its format in one serializable value.
 */
package com.branodex.ads.sdk.android

import kotlinx.serialization.Serializable

@Serializable
data class SspType(
    val type: BranodexAdsResponse.Ssp.Type,
    val format: BranodexAdsResponse.Ssp.Format
)
