package com.lanretix.pass.launcher.log

import com.branodex.ads.sdk.android.Ad
import java.util.HashMap
import java.util.UUID

object AdClickIds {
    private val SENT_IMPRESSIONS = HashMap<String, String>()
    private val SENT_CLICKS = HashMap<String, String>()

    /**
     * Returns the click id stored for the ad's bid id, creating and storing a new one if none exists.
     */
    fun getOrCreateClickId(ad: Ad.BranodexAd, refresh: Boolean = false): String {
        // Keyed by the ad's bid id, so repeated calls for the same bid return one id for the life
        // of the process.
        return SENT_CLICKS[ad.ad.bidId] ?: run {
            val newId = UUID.randomUUID().toString()
            SENT_CLICKS[ad.ad.bidId] = newId
            newId
        }
    }
}
