/*
 * Abstract binding for the Google native ad row layout listrow_tabarticle_google_ad. It exposes
 * the NativeAdView, its MediaView and the headline, body, icon, advertiser and call-to-action
 * views, plus an item variable for subclasses to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lanretix.pass.launcher.data.TabListRowItem;
import com.lanretix.pass.launcher.R;


public abstract class NativeAdBase extends ViewDataBinding {

    public final ImageView iconView;

    public final TextView headlineView;

    public final FrameLayout adFrame;

    /**
     * Native ad view type from the Google Mobile Ads native ad API.
     */
    public final NativeAdView nativeAdView;

    public final TextView bodyView;

    /**
     * Media view type from the same API, used for an ad's main image or video.
     */
    public final MediaView mediaView;

    public final TextView callToActionView;

    public final TextView advertiserView;

    /**
     * Row item that subclasses store through setItem.
     */
    protected TabListRowItem item;

    protected NativeAdBase(Object _bindingComponent, View _root, int _localFieldCount
            , TextView headlineView, TextView bodyView, ImageView iconView, FrameLayout adFrame, NativeAdView nativeAdView, MediaView mediaView, TextView callToActionView, TextView advertiserView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headlineView = headlineView;
        this.bodyView = bodyView;
        this.iconView = iconView;
        this.adFrame = adFrame;
        this.nativeAdView = nativeAdView;
        this.mediaView = mediaView;
        this.callToActionView = callToActionView;
        this.advertiserView = advertiserView;
    }

    public abstract void setItem(TabListRowItem Item);

    public static NativeAdBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component that DataBindingUtil holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static NativeAdBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast assumes the binding registered for this layout is a NativeAdBase.
        return (NativeAdBase) ViewDataBinding.inflateInternal(inflater, R.layout.listrow_tabarticle_google_ad, root, attachToRoot, bindingComponent);
    }
}
