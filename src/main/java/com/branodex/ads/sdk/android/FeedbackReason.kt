/*
 * Serializable label and value pair; @Keep stops code shrinking from removing it.
 */
package com.branodex.ads.sdk.android

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class FeedbackReason(
    val label: String,
    val value: String
)
