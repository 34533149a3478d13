/*
 * Abstract binding base for the listrow_google_large_ad layout. It holds the title, body, media
 * frame, MediaView, call-to-action and advertiser views as final fields, plus a bindable item that
 * a subclass sets. The two inflate overloads delegate to the data binding library; the shorter one
 * uses the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.lanretix.pass.launcher.data.TabListRowItem;
import com.lanretix.pass.launcher.R;

public abstract class NativeAdContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final FrameLayout mediaFrame;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final TextView ctaText;

  @NonNull
  public final TextView advertiserText;

  @Bindable
  protected TabListRowItem mItem;

  /**
   * Stores views the subclass has already resolved; the local field count tells the base class how
   * many observable fields the subclass may register.
   */
  protected NativeAdContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView bodyText, FrameLayout mediaFrame, MediaView mediaView,
      TextView ctaText, TextView advertiserText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.mediaFrame = mediaFrame;
    this.mediaView = mediaView;
    this.ctaText = ctaText;
    this.advertiserText = advertiserText;
  }

  public abstract void setItem(@Nullable TabListRowItem item);

  @NonNull
  public static NativeAdContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast depends on the mapper returning a NativeAdContentBinding subclass for this layout
   * resource.
   */
  @NonNull
  public static NativeAdContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (NativeAdContentBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.listrow_google_large_ad, root, attachToRoot, bindingComponent);
  }
}
