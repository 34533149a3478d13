/*
 * Declares the five views of the item row layout and one TabListRowItem variable, plus inflation
 * helpers. The constructor stores views passed in a fixed order: icon, badge, container, title,
 * subtitle. The three-argument inflate supplies the default component. The four-argument form
 * inflates R.layout.listrow_small_notice through ViewDataBinding.inflateInternal and casts the
 * result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lanretix.pass.launcher.R;


/**
 * This class holds all view bindings for item_detail
 */
public abstract class ItemDetailBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final android.widget.ImageView badgeView;
    /**
     * In ItemDetailBindingImpl the container is the root ConstraintLayout, taken from slot 0.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @androidx.annotation.NonNull
    public final android.widget.ImageView iconView;
    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleView;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleView;
    // variables
    @androidx.annotation.Nullable
    protected com.lanretix.pass.launcher.data.TabListRowItem mItem;

    /**
     * Subclasses must pass the views in this parameter order. localFieldCount tells the superclass
     * how many observable fields the subclass will register, which is 3 in ItemDetailBindingImpl.
     */
    protected ItemDetailBinding(Object bindingComponent, @androidx.annotation.NonNull View root,
                                int localFieldCount, @androidx.annotation.NonNull android.widget.ImageView iconView,
                                @androidx.annotation.NonNull android.widget.ImageView badgeView,
                                @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout container,
                                @androidx.annotation.NonNull android.widget.TextView titleView,
                                @androidx.annotation.NonNull android.widget.TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.badgeView = badgeView;
        this.container = container;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    /**
     * The item may be null; ItemDetailBindingImpl then binds null text and visibility 0 because
     * the fields cannot be read.
     */
    public abstract void setItem(@androidx.annotation.Nullable com.lanretix.pass.launcher.data.TabListRowItem item);

    /**
     * This method inflates the views in item_detail.xml
     * @return The ItemDetailBinding instance
     */
    @androidx.annotation.NonNull
    public static ItemDetailBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Delegates with the default binding component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method inflates the views in item_detail.xml
     * @return The ItemDetailBinding instance
     */
    @androidx.annotation.Nullable
    public static ItemDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        // The cast holds only while R.layout.listrow_small_notice is bound to an ItemDetailBinding subclass.
        return (ItemDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.listrow_small_notice, root, attachToRoot, bindingComponent);
    }

}
