/*
 * An abstract base binding that only holds a bindable label string for subclasses; it declares no
 * views and no setter.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class StringBinding extends ViewDataBinding {
  @Bindable
  protected String label;

  protected StringBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
