/*
 * Declares the icon and label views of tab_item_secondary and two nullable variables, a content
 * description and a TabListRowItem, which are set through abstract setters. The constructor takes
 * the label before the icon, stores both, and hands localFieldCount to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * This class holds all view bindings for tab_item_secondary
 */
public abstract class TabItemSecondaryBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final android.widget.ImageView iconView;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView labelView;
    // variables
    @androidx.annotation.Nullable
    protected java.lang.String mContentDescription;
    @androidx.annotation.Nullable
    protected com.lanretix.pass.launcher.data.TabListRowItem mItem;

    /**
     * The parameter order is label, then icon; the two types differ, so swapping them would not
     * compile.
     */
    protected TabItemSecondaryBinding(Object bindingComponent, @androidx.annotation.NonNull View root, int localFieldCount, @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView labelView, @androidx.annotation.NonNull android.widget.ImageView iconView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.labelView = labelView;
    }

    public abstract void setContentDescription(@androidx.annotation.Nullable java.lang.String contentDescription);

    public abstract void setItem(@androidx.annotation.Nullable com.lanretix.pass.launcher.data.TabListRowItem item);

}
