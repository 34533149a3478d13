/*
 * Abstract binding for an overlay ad layout that only holds four views as public final fields and
 * declares no bindable inputs.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanretix.pass.launcher.view.OverlayAdView;

public abstract class OverlayAdBinding extends ViewDataBinding {
  @NonNull
  public final View overlayBackground;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final OverlayAdView adView;

  @NonNull
  public final View bottomDivider;

  /**
   * Stores the four views resolved by a subclass and passes its observable slot count to the base
   * class.
   */
  protected OverlayAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View overlayBackground, ConstraintLayout rootLayout, OverlayAdView adView,
      View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.overlayBackground = overlayBackground;
    this.rootLayout = rootLayout;
    this.adView = adView;
    this.bottomDivider = bottomDivider;
  }
}
