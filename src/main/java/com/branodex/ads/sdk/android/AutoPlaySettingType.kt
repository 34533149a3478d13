package com.branodex.ads.sdk.android

/**
 * The user's video auto-play setting, sent to the bid request as its autoplay parameter.
 */
enum class AutoPlaySettingType(val param: String) {
    ALL("all"),
    ONLY_WIFI("only_wifi"),
    OFF("off")
}
