/*
 * Abstract binding for the five-large tab article row. It exposes the frame, icon, title, subtitle
 * and badge views and an item variable, and its static inflate methods build it from
 * listrow_tabarticle_five_large_ad.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanretix.pass.launcher.data.TabListRowItem;
import com.lanretix.pass.launcher.R;


public abstract class TabListRowBase extends ViewDataBinding {

    public final FrameLayout frame;

    public final ImageView iconView;

    public final TextView subtitleView;

    public final TextView titleView;

    /**
     * Row item that subclasses store through setItem.
     */
    protected TabListRowItem item;

    public final TextView badgeView;

    protected TabListRowBase(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleView, FrameLayout frame, ImageView iconView, TextView subtitleView, TextView badgeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.frame = frame;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.badgeView = badgeView;
    }

    public abstract void setItem(TabListRowItem Item);

    public static TabListRowBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component that DataBindingUtil holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TabListRowBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast assumes the binding registered for this layout is a TabListRowBase.
        return (TabListRowBase) ViewDataBinding.inflateInternal(inflater, R.layout.listrow_tabarticle_five_large_ad, root, attachToRoot, bindingComponent);
    }
}
