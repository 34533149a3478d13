/*
 * Serializable wrapper that reads the "ssp" JSON array into a list of Ssp entries.
 */
package com.branodex.ads.sdk.android

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class AdUnitsResponse(
    @SerialName("ssp")
    val ssp: List<BranodexAdsResponse.Ssp>,
)
