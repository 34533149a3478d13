// Stand-in for the Five ad SDK (not served by any registry): only the members this app calls; it never serves an ad.
package com.five_corp.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Native ad slot; the app calls g() to set the load listener, h() the view listener, d() to load. */
public class FiveAdNative implements FiveAdInterface {
    private FiveAdLoadListener loadListener;
    private FiveAdViewEventListener viewEventListener;

    public FiveAdNative(Context context, String slotId) {
    }

    public void g(FiveAdLoadListener listener) {
        loadListener = listener;
    }

    public void h(FiveAdViewEventListener listener) {
        viewEventListener = listener;
    }

    /** Reports "no ad" to the load listener on the main thread. */
    public void d() {
        final FiveAdLoadListener listener = loadListener;
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onFiveAdLoadError(this, FiveAdErrorCode.NO_AD));
    }
}
