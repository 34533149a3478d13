/*
 * Abstract binding for the listrow_progress layout that exposes no views and no variables. Its
 * inflate overloads pass the layout id to the data binding runtime, which creates the concrete
 * subclass. The shorter overload fills in the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lanretix.pass.launcher.R;


public abstract class PlaceholderBinding extends ViewDataBinding {

    protected PlaceholderBinding(Object bindingComponent, View anchor, int count) {
        super(bindingComponent, anchor, count);
    }

    public static PlaceholderBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        return inflate(layoutInflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static PlaceholderBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent, Object component) {
        return (PlaceholderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.listrow_progress, parent, attachToParent, component);
    }
}
