/*
 * Abstract binding base for an overlay ad layout. It holds text views, an image, the root
 * constraint layout and an included feedback binding as final fields. Subclasses implement
 * setOverlayAd and setClickListener to store the bindable overlay data and listener, and apply
 * them to the views in executeBindings. There are no inflate helpers here, so instances come from
 * the data binding mapper or a subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanretix.pass.launcher.entity.OverlayAdData;

public abstract class OverlayAdBinding3 extends ViewDataBinding {
  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView bodyText;

  /**
   * A nested binding for an included layout, so a subclass has to register it as contained and
   * forward invalidation and execution to it.
   */
  @NonNull
  public final BooleanBinding feedbackLayout;

  @NonNull
  public final TextView adLabelText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView subtextView;

  @NonNull
  public final TextView titleView;

  @Bindable
  protected OverlayAdData mOverlayAd;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The subclass passes the views in this fixed parameter order after casting them from its
   * bindings array, and that order does not follow slot numbers.
   */
  protected OverlayAdBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionText, TextView bodyText, BooleanBinding feedbackLayout, TextView adLabelText,
      ImageView imageView, ConstraintLayout rootLayout, TextView subtextView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.bodyText = bodyText;
    this.feedbackLayout = feedbackLayout;
    this.adLabelText = adLabelText;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.subtextView = subtextView;
    this.titleView = titleView;
  }

  public abstract void setOverlayAd(@Nullable OverlayAdData overlayAd);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
