/*
 * Lists the win, loss and impression log events with their string values.
 */
package com.branodex.ads.sdk.android

internal enum class NotificationLogEventType(val type: String) {
    Win("win"),
    Loss("loss"),
    Impression("impression")
}
