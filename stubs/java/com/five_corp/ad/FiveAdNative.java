// Stand-in for the Five ad SDK (not served by any registry): only the members this app calls; it never serves an ad.
package com.five_corp.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Native ad slot; the app calls g() to set the load listener, h() the view listener, d() to load,
 * and, on a loaded ad, b()/c() for its texts, e() for its image and f() to register its views.
 */
public class FiveAdNative implements FiveAdInterface {
    private FiveAdLoadListener loadListener;
    private FiveAdViewEventListener viewEventListener;

    private final View adMainView;

    public FiveAdNative(Context context, String slotId) {
        adMainView = new FrameLayout(context);
    }

    public View getAdMainView() {
        return adMainView;
    }

    public String b() {
        return "";
    }

    public String c() {
        return "";
    }

    /** No image is ever loaded, so the callback is not called. */
    public void e(ImageCallback callback) {
    }

    public void f(View root, View imageView, List<? extends View> clickableViews) {
    }

    public interface ImageCallback {
        void onImageLoad(Bitmap bitmap);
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
