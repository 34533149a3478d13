/*
 * Gives a video ad view its view tree owner's lifecycle, or null.
 */
package com.branodex.ads.sdk.android.video

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner

internal inline val BranodexVideoAdView.lifecycle: Lifecycle?
    get() = findViewTreeLifecycleOwner()?.lifecycle
