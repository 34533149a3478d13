package com.branodex.ads.sdk.android.video

import android.graphics.Bitmap
import com.branodex.ads.sdk.android.BranodexAdsResponse

// Removes the cached bitmap stored under this video's thumbnail and returns it.
internal inline val BranodexAdsResponse.VideoInfo.removedThumbnail: Bitmap?
    get() = BranodexVideoAdView.bitmapCache.remove(thumbnail)
