/*
 * Abstract binding holding one nullable Boolean variable, enabled, which subclasses set through
 * setEnabled.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BooleanBinding extends ViewDataBinding {
  protected Boolean enabled;

  protected BooleanBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setEnabled(Boolean enabled);
}
