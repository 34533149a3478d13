/*
 * Abstract binding base for a video overlay ad layout. It holds the title, body, call-to-action,
 * footer and label text views, the root constraint layout, an included feedback binding and an
 * OverlayVideoAdView as final fields. Concrete subclasses store the bindable overlay data and
 * click listener through the two abstract setters and apply them in executeBindings.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanretix.pass.launcher.entity.OverlayAdData;
import com.lanretix.pass.launcher.view.OverlayVideoAdView;

public abstract class OverlayVideoAdBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final BooleanBinding feedbackLayout;

  @NonNull
  public final TextView ctaText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final OverlayVideoAdView videoAdView;

  @Bindable
  protected OverlayAdData mOverlayAd;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The subclass resolves each view from its mapped bindings array and passes them here in this
   * parameter order.
   */
  protected OverlayVideoAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView bodyText, BooleanBinding feedbackLayout, TextView ctaText,
      ConstraintLayout rootLayout, TextView footerText, TextView labelText,
      OverlayVideoAdView videoAdView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.bodyText = bodyText;
    this.feedbackLayout = feedbackLayout;
    this.ctaText = ctaText;
    this.rootLayout = rootLayout;
    this.footerText = footerText;
    this.labelText = labelText;
    this.videoAdView = videoAdView;
  }

  public abstract void setOverlayAd(@Nullable OverlayAdData overlayAd);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
