/*
 * Holds the Five app id for each supported media name.
 */
package com.branodex.ads.sdk.android

internal enum class FiveAppId(val appId: String) {
    branodex("FIVE_APP_ID_BRANODEX"),
    newspass("FIVE_APP_ID_NEWSPASS"),
    lucra("FIVE_APP_ID_LUCRA"),
    servicetoday("FIVE_APP_ID_SERVICETODAY"),
    ;
    companion object {
        /**
         * Matches mediaId exactly against the constant names, so "lucra" finds its id while
         * "Lucra" or an unknown name gives null.
         */
        fun getAppId(mediaId: String): String? = FiveAppId.values().find { it.toString() == mediaId }?.appId
    }
}
