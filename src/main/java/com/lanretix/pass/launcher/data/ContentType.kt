/*
 * Names ten content kinds. Any valueOf lookup must match these exact, case-sensitive spellings.
 */
package com.lanretix.pass.launcher.data

/**
 * Various content types
 */
enum class ContentType {
    article,
    notices,
    feature,
    coupon,
    video_feeds,
    headline,
    webviewcell,
    notice,
    adStub,
    dashboard
}
