/*
 * Removes every cached resource from the media SimpleCache while holding the shared cache mutex.
 */
package com.branodex.ads.sdk.android.video

import androidx.media3.datasource.cache.SimpleCache
import kotlinx.coroutines.sync.withLock

internal class ClearSimpleCacheBlock(private val cache: SimpleCache) {

    suspend fun run() {
        BranodexVideoAdView.simpleCacheMutex.withLock {
            cache.keys.forEach { cache.removeResource(it) }
        }
    }
}
