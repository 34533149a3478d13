/*
 * Abstract binding base for the listrow_feature layout. It exposes one icon view and a bindable
 * item that a subclass stores through setItem. The inflate overloads go through the data binding
 * library; the three-argument form uses the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanretix.pass.launcher.data.TabListRowItem;
import com.lanretix.pass.launcher.R;

public abstract class TabIconBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @Bindable
  protected TabListRowItem mItem;

  protected TabIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
  }

  public abstract void setItem(@Nullable TabListRowItem item);

  @NonNull
  public static TabIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TabIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // The cast assumes the mapper produces a TabIconBinding subclass for listrow_feature.
    return (TabIconBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.listrow_feature, root, attachToRoot, bindingComponent);
  }
}
