/*
 * Abstract binding for a row made of a root ConstraintLayout and a single icon, inflated from the
 * listrow_banner_notie layout through the static factories. It declares no bindable variables; the
 * two view references are all it exposes.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lanretix.pass.launcher.R;


public abstract class RootIconBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final ImageView iconView;

    protected RootIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ConstraintLayout rootLayout, ImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
    }

    public static RootIconBinding inflate(LayoutInflater inflater,
                                          ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component; pass one explicitly through the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RootIconBinding inflate(LayoutInflater inflater,
                                          ViewGroup root, boolean attachToRoot,
                                          Object _bindingComponent) {
        // attachToRoot keeps LayoutInflater's meaning: when it is true, the inflated row is added
        // to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.listrow_banner_notie, root, attachToRoot, _bindingComponent);
    }
}
