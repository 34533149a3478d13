/*
 * Abstract binding for a large tab article row that exposes its twelve views as public final
 * fields. It declares the row item as its only bindable input, and a concrete subclass implements
 * the setter. The inflate overloads create that subclass through the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import com.lanretix.pass.launcher.data.TabListRowItem;
import com.lanretix.pass.launcher.view.ListVideoView;
import com.lanretix.pass.launcher.R;

public abstract class TabListRowBinding3 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView breakingIcon;

  @NonNull
  public final FrameLayout badgeContainer;

  @NonNull
  public final AppCompatImageView newIcon;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final AppCompatTextView timestampText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ListVideoView videoView;

  @NonNull
  public final LinearLayout videoTabLink;

  @NonNull
  public final LinearLayout bottomBar;

  /**
   * Holds the item last given to setItem; VideoTabRowBinding reads it at the start of its binding
   * pass.
   */
  @Bindable
  protected TabListRowItem mItem;

  /**
   * Fields are assigned by parameter position, and several parameters share a type. A subclass
   * must pass views in exactly this order or they land in the wrong fields.
   */
  protected TabListRowBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatImageView breakingIcon, FrameLayout badgeContainer,
      AppCompatImageView newIcon, ImageView menuIcon, ProgressBar loadingIndicator,
      ImageView thumbnail, AppCompatTextView timestampText, TextView titleText,
      ListVideoView videoView, LinearLayout videoTabLink, LinearLayout bottomBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.breakingIcon = breakingIcon;
    this.badgeContainer = badgeContainer;
    this.newIcon = newIcon;
    this.menuIcon = menuIcon;
    this.loadingIndicator = loadingIndicator;
    this.thumbnail = thumbnail;
    this.timestampText = timestampText;
    this.titleText = titleText;
    this.videoView = videoView;
    this.videoTabLink = videoTabLink;
    this.bottomBar = bottomBar;
  }

  /**
   * VideoTabRowBinding implements this by storing the item, setting its dirty bit and requesting a
   * rebind.
   */
  public abstract void setItem(@Nullable TabListRowItem item);

  @NonNull
  public static TabListRowBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload passes the default component to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout parameters and, when attachToRoot is true, receives the inflated view; a
   * null root attaches nothing.
   */
  @NonNull
  public static TabListRowBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through R.layout.listrow_tabarticle_rewritten_large. The concrete binding class returned is the one
    // registered for that layout, and it must extend this type.
    return ViewDataBinding.<TabListRowBinding3>inflateInternal(inflater, R.layout.listrow_tabarticle_rewritten_large, root, attachToRoot, component);
  }
}
