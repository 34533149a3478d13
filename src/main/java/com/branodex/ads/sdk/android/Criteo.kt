/*
 * Serializable holder for the ad unit id list read from the "ad_unit_ids" JSON field.
 */
package com.branodex.ads.sdk.android

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
internal data class Criteo(
    @SerialName("ad_unit_ids")
    val adUnitIds: List<String>,
)
