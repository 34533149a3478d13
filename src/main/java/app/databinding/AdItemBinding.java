/*
 * Abstract binding base for the listrow_tabarticle_five_ad layout. Its views are exposed as final
 * fields: the included feedback binding, the icon, the frame, the call-to-action, the body and the
 * title. A concrete subclass implements setItem and setClickListener, which store the bindable
 * item and click listener declared here. Both static inflate overloads go through the data binding
 * library's inflateInternal, which builds the binding registered for the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanretix.pass.launcher.data.TabListRowItem;
import com.lanretix.pass.launcher.R;

public abstract class AdItemBinding extends ViewDataBinding {
  @NonNull
  public final BooleanBinding feedbackLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatTextView ctaText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected TabListRowItem mItem;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The subclass has already resolved these views from its mapped binding array; this constructor
   * only stores them.
   */
  protected AdItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BooleanBinding feedbackLayout, ImageView iconView, TextView titleText,
      FrameLayout frameLayout, TextView bodyText, AppCompatTextView ctaText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackLayout = feedbackLayout;
    this.iconView = iconView;
    this.titleText = titleText;
    this.frameLayout = frameLayout;
    this.bodyText = bodyText;
    this.ctaText = ctaText;
  }

  public abstract void setItem(@Nullable TabListRowItem item);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @NonNull
  public static AdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload inflates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only if the binding created for this layout resource is an AdItemBinding,
   * because inflateInternal returns whatever binding the data binding mapper produces.
   */
  @NonNull
  public static AdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (AdItemBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.listrow_tabarticle_five_ad, root, attachToRoot, bindingComponent);
  }
}
