package com.branodex.ads.sdk.android.video

import android.graphics.Bitmap
import android.util.LruCache

internal class BitmapCache(maxSize: Int) : LruCache<String, Bitmap>(maxSize) {

    /**
     * Sizes are in kilobytes, so maxSize must be in kilobytes too; a 1920x1080 ARGB_8888 bitmap
     * counts 8100.
     */
    override fun sizeOf(key: String, value: Bitmap?): Int {
        // The cache size will be measured in kilobytes rather than number of items.
        return value?.byteCount?.div(1024) ?: super.sizeOf(key, value)
    }
}
