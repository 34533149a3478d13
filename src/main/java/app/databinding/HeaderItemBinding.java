/*
 * Abstract binding for a header row that exposes its views and nested bindings as public final
 * fields. It declares three bindable inputs, a hidden flag, a click listener and a row item, and
 * leaves their setters to a concrete subclass. The inflate overloads create that subclass through
 * the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;


import com.lanretix.pass.launcher.data.TabListRowItem;
import com.lanretix.pass.launcher.view.HeaderVideoView;
import com.lanretix.pass.launcher.R;

public abstract class HeaderItemBinding extends ViewDataBinding {
  /**
   * Included layouts are held as their own binding objects, as headerInfo is below, so their views
   * are reached through them.
   */
  @NonNull
  public final BooleanBinding adFeedbackIcon;

  @NonNull
  public final TextView feedName;

  @NonNull
  public final TabItemBaseBinding headerInfo;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final HeaderVideoView videoView;

  @NonNull
  public final FrameLayout overlayContainer;

  /**
   * These fields hold the values given to the setters below; being protected, they are written by
   * the subclass that implements those setters.
   */
  @Bindable
  protected ObservableBoolean mHidden;

  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected TabListRowItem mItem;

  /**
   * Stores each view and nested binding the subclass resolved. _localFieldCount, the number of
   * observable slots the subclass tracks, goes to the base class.
   */
  protected HeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BooleanBinding adFeedbackIcon, TextView feedName, TabItemBaseBinding headerInfo,
      ConstraintLayout rootLayout, ImageView logo, ImageView closeIcon,
      ProgressBar loadingIndicator, ImageView thumbnail, FrameLayout videoContainer,
      HeaderVideoView videoView, FrameLayout overlayContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adFeedbackIcon = adFeedbackIcon;
    this.feedName = feedName;
    this.headerInfo = headerInfo;
    this.rootLayout = rootLayout;
    this.logo = logo;
    this.closeIcon = closeIcon;
    this.loadingIndicator = loadingIndicator;
    this.thumbnail = thumbnail;
    this.videoContainer = videoContainer;
    this.videoView = videoView;
    this.overlayContainer = overlayContainer;
  }

  /**
   * Takes the observable itself rather than its current value, so the flag can change after this
   * call.
   */
  public abstract void setHidden(@Nullable ObservableBoolean hidden);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setItem(@Nullable TabListRowItem item);

  @NonNull
  public static HeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload passes the default component to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout parameters and, when attachToRoot is true, receives the inflated view; a
   * null root attaches nothing.
   */
  @NonNull
  public static HeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through R.layout.listrow_header_video_ad. The result must be a subclass of this type for
    // the generic cast to hold.
    return ViewDataBinding.<HeaderItemBinding>inflateInternal(inflater, R.layout.listrow_header_video_ad, root, attachToRoot, component);
  }
}
