/*
 * Defines two accepted video values, each mapped to a lowercase string parameter.
 */
package com.branodex.ads.sdk.android.video

enum class AcceptVideo(val param: String) {
    LIST("list"),
    OVERLAY("overlay")
}
