// Stand-in for the Pangle ad SDK (not served by any registry): only the members this app calls; it never serves an ad.
package com.bytedance.sdk.openadsdk.api.banner;

import android.os.Handler;
import android.os.Looper;

/** No instance is ever made by this stand-in. */
public abstract class PAGBannerAd {
    public static final int NO_AD = 20001;

    /** Reports "no ad" to the listener on the main thread. */
    public static void loadAd(String slotId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_AD, "no ad (Pangle stand-in)"));
    }

    public abstract void setAdInteractionListener(PAGBannerAdInteractionListener listener);
}
