// Stand-in for the Five ad SDK (not served by any registry): only the members this app calls; it never serves an ad.
package com.five_corp.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** Banner layout slot; the app calls a() to load. */
public class FiveAdCustomLayout extends FrameLayout implements FiveAdInterface {
    private FiveAdLoadListener loadListener;
    private FiveAdViewEventListener viewEventListener;

    public FiveAdCustomLayout(Context context, String slotId, int width) {
        super(context);
    }

    public String getAdvertiserName() {
        return "";
    }

    public void setLoadListener(FiveAdLoadListener listener) {
        loadListener = listener;
    }

    public void setViewEventListener(FiveAdViewEventListener listener) {
        viewEventListener = listener;
    }

    /** Reports "no ad" to the load listener on the main thread. */
    public void a() {
        final FiveAdLoadListener listener = loadListener;
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onFiveAdLoadError(this, FiveAdErrorCode.NO_AD));
    }
}
