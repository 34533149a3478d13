/*
 * Removes every entry from the shared bitmap cache, one key at a time.
 */
package com.branodex.ads.sdk.android.video

internal class ClearBitmapCacheBlock {

    fun run() {
        BranodexVideoAdView.bitmapCache.also { cache ->
            cache.snapshot().keys.forEach { key -> cache.remove(key) }
        }
    }
}
