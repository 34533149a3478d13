/*
 * Abstract binding base for a tab row with a title text view and three transfer image views, plus
 * bindable text and item values. A subclass implements setText and setItem to store those values
 * and map them onto the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanretix.pass.launcher.data.TabListRowItem;

public abstract class TabRowBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ImageView transferIconView;

  @NonNull
  public final ImageView transferInfoView;

  @NonNull
  public final ImageView transferBadgeView;

  @Bindable
  protected String mText;

  @Bindable
  protected TabListRowItem mItem;

  /**
   * The views arrive already resolved from the subclass's bindings array.
   */
  protected TabRowBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, ImageView transferIconView, ImageView transferInfoView,
      ImageView transferBadgeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.transferIconView = transferIconView;
    this.transferInfoView = transferInfoView;
    this.transferBadgeView = transferBadgeView;
  }

  public abstract void setText(@Nullable String text);

  public abstract void setItem(@Nullable TabListRowItem item);
}
