// Stand-in for the Pangle ad SDK (not served by any registry): only the members this app calls; it never serves an ad.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.os.Handler;
import android.os.Looper;

/** No instance is ever made by this stand-in. */
public abstract class PAGNativeAd {
    public static final int NO_AD = 20001;

    /** Reports "no ad" to the listener on the main thread. */
    public static void loadAd(String slotId, PAGNativeRequest request, PAGNativeAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_AD, "no ad (Pangle stand-in)"));
    }
}
