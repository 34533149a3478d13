/*
 * Lists ad sources, each a pairing of a provider type and a format from the ads SDK. The two
 * companion lists map config values onto these constants and always end with BranodexAds.
 */
package com.lanretix.pass.launcher.entity

import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.SspType
import com.lanretix.pass.launcher.util.AwsConfig

enum class Ssp(
    val sspType: SspType?,
) {
    /**
     * BranodexAds has no sspType, so asList gives an empty list for it and its label is just its
     * constant name.
     */
    BranodexAds(null),
    Adgeneration_Large(SspType(BranodexAdsResponse.Ssp.Type.adgeneration, BranodexAdsResponse.Ssp.Format.large)),
    Google_Large(SspType(BranodexAdsResponse.Ssp.Type.google, BranodexAdsResponse.Ssp.Format.large)),
    Five_Large(SspType(BranodexAdsResponse.Ssp.Type.five, BranodexAdsResponse.Ssp.Format.large)),
    Adgeneration_Banner(SspType(BranodexAdsResponse.Ssp.Type.adgeneration, BranodexAdsResponse.Ssp.Format.banner)),
    Google_Banner(SspType(BranodexAdsResponse.Ssp.Type.google, BranodexAdsResponse.Ssp.Format.banner)),
    Five_Banner(SspType(BranodexAdsResponse.Ssp.Type.five, BranodexAdsResponse.Ssp.Format.banner));

    /**
     * Wraps the single sspType so callers can pass a list. It is empty when there is none.
     */
    fun asList(): List<SspType> = if (sspType == null) emptyList() else listOf(sspType)

    val labelText: String
        get() = if (sspType != null) {
            "${sspType.type.name}_${sspType.format.name}"
        } else {
            name
        }

    companion object {
        /**
         * Returns the first constant whose type and format both equal the given ones. A null input
         * gives null.
         */
        private fun find(sspType: SspType?): Ssp? = sspType?.let {
            values().find { ssp -> (ssp.sspType?.type == it.type) && (ssp.sspType.format == it.format) }
        }

        /**
         * Looks up a constant by its exact, case-sensitive name. An unknown name gives null.
         */
        fun find(enumName: String): Ssp? {
            return values().find { it.name == enumName }
        }

        /**
         * Config entries without a matching constant are dropped. BranodexAds is always appended
         * last, and a new list is built on every read.
         */
        val defaultSspType: List<Ssp> get() {
            return AwsConfig.defaultSspTypes().mapNotNull {
                find(it)
            }.toMutableList().apply {
                add(BranodexAds)
            }
        }

        val acceptableOverlaySspTypes: List<Ssp> get() {
            // Works like defaultSspType, but reads the overlay entries from the config.
            return AwsConfig.acceptableOverlaySspTypes().mapNotNull {
                find(it)
            }.toMutableList().apply {
                add(BranodexAds)
            }
        }
    }
}
