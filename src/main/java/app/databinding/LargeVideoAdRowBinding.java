/*
 * An abstract binding for a large video ad list row. It exposes the ad view, header, feed name,
 * title, subtitle, time and container views, plus the nested binding of its feedback icon include.
 * Three bindable values are stored by subclass setters declared abstract here: a primary click
 * listener, a secondary click listener and the row item. The static inflate helpers create the
 * concrete binding for the row layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanretix.pass.launcher.data.TabListRowItem;
import com.lanretix.pass.launcher.ui.tab.viewholder.BranodexLargeVideoAdView;
import com.lanretix.pass.launcher.R;


public abstract class LargeVideoAdRowBinding extends ViewDataBinding {
  @NonNull
  public final BooleanBinding feedbackIconBinding;

  @NonNull
  public final BranodexLargeVideoAdView adView;

  @NonNull
  public final TextView headerView;

  @NonNull
  public final AppCompatTextView feedNameView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final TextView timeView;

  @Bindable
  protected View.OnClickListener clickListener;

  @Bindable
  protected View.OnClickListener secondaryClickListener;

  @Bindable
  protected TabListRowItem item;

  protected LargeVideoAdRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BooleanBinding feedbackIconBinding, BranodexLargeVideoAdView adView, TextView headerView,
      AppCompatTextView feedNameView, AppCompatTextView titleView, TextView subtitleView,
      FrameLayout containerLayout, TextView timeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackIconBinding = feedbackIconBinding;
    this.adView = adView;
    this.headerView = headerView;
    this.feedNameView = feedNameView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.containerLayout = containerLayout;
    this.timeView = timeView;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setSecondaryClickListener(
      @Nullable View.OnClickListener secondaryClickListener);

  public abstract void setItem(@Nullable TabListRowItem item);

  @NonNull
  public static LargeVideoAdRowBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LargeVideoAdRowBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object bindingComponent) {
    // inflateInternal inflates the large video ad row layout and returns the binding class
    // registered for that layout id, cast to this type.
    return ViewDataBinding.<LargeVideoAdRowBinding>inflateInternal(inflater, R.layout.listrow_branodex_large_video_ad, root, attachToRoot, bindingComponent);
  }
}
