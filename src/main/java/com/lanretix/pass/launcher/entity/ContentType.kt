/*
 * Kinds of content; the constant names keep these exact spellings for name() and valueOf().
 */
package com.lanretix.pass.launcher.entity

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
