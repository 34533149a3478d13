/*
 * Serializable configuration holding the Criteo settings.
 */
package com.branodex.ads.sdk.android

import kotlinx.serialization.Serializable

@Serializable
internal data class SspConfig(
    val criteo: Criteo,
)
