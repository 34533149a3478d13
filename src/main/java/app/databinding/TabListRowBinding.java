/*
 * Abstract base for a tab list row binding. It exposes an icon, three text views and an included
 * layout bound as BooleanBinding. It keeps a click listener and a TabListRowItem for subclasses to
 * bind, and the static inflate methods inflate tab_list_row.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanretix.pass.launcher.data.TabListRowItem;
import com.lanretix.pass.launcher.R;


public abstract class TabListRowBinding extends ViewDataBinding {
  protected View.OnClickListener clickListener;

  /**
   * Binding of a nested layout, typed as BooleanBinding, so its enabled variable can be set from
   * this row.
   */
  public final BooleanBinding includedLayout;

  public final ImageView icon;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView badgeText;

  protected TabListRowItem tabItem;

  protected TabListRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BooleanBinding includedLayout, ImageView icon, TextView titleText, TextView subtitleText,
      TextView badgeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedLayout = includedLayout;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.badgeText = badgeText;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

  public abstract void setItem(TabListRowItem tabItem);

  public static TabListRowBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static TabListRowBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object _bindingComponent) {
    // attachToRoot follows LayoutInflater rules: with true, the new row is added to root.
    return (TabListRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tab_list_row, root, attachToRoot, _bindingComponent
        );
  }
}
