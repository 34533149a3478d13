package com.branodex.ads.sdk.android

internal data class PangleAppId(
    private val mediaName: String,
    private val isDebug: Boolean
) {
    /**
     * Only "branodex" has an id, with a separate one for debug builds. Any other media gives null.
     */
    fun getAppId(): String? {
        return when (mediaName) {
            "branodex" -> {
                if (isDebug) {
                    "PANGLE_DEBUG_APP_ID"
                } else {
                    "PANGLE_APP_ID"
                }
            }
            else -> null
        }
    }
}
