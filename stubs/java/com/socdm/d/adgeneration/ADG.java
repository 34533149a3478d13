// Stand-in for the AdGeneration (ADG) ad SDK (not served by any registry): only the members this app calls; it never serves an ad.
package com.socdm.d.adgeneration;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class ADG extends FrameLayout {
    private ADGListener adListener;

    public ADG(Context context) {
        super(context);
    }

    public void setLocationId(String locationId) {
    }

    public void setAdListener(ADGListener listener) {
        adListener = listener;
    }

    public void addRequestOptionParam(String key, String value) {
    }

    public void enableRetryingOnFailedMediation() {
    }

    public void setAdFrameSize(AdFrameSize size) {
    }

    public void setReloadWithVisibilityChanged(boolean reload) {
    }

    public void setUsePartsResponse(boolean use) {
    }

    public void setFillerRetry(boolean retry) {
    }

    /** Reports "no ad" to the listener on the main thread. */
    public void start() {
        final ADGListener listener = adListener;
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailedToReceiveAd(ADGConsts.ADGErrorCode.NO_AD));
    }

    public enum AdFrameSize {
        SP,
        FREE;

        public AdFrameSize setSize(int width, int height) {
            return this;
        }
    }
}
