/*
 * Names the carousel parts, each paired with a lowercase string id.
 */
package com.branodex.ads.sdk.android

enum class AdsCarouselArea(val id: String) {
    CtaText("cta_text"),
    Image("image"),
    Text("text");
}
