/*
 * Declares the five views of the framed item layout and its TabListRowItem variable, with helpers
 * that inflate R.layout.listrow_tabarticle_adg. The constructor receives the views in a fixed
 * order (frame, title, container, subtitle, footer) and stores each once. The three-argument
 * inflate fills in DataBindingUtil's default component and delegates to the four-argument form,
 * which inflates through ViewDataBinding.inflateInternal and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lanretix.pass.launcher.R;


/**
 * This class holds all view bindings for item_frame
 */
public abstract class ItemFrameBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout frameLayout;
    @androidx.annotation.NonNull
    public final android.widget.TextView footerView;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleView;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleView;
    // variables
    @androidx.annotation.Nullable
    protected com.lanretix.pass.launcher.data.TabListRowItem mItem;

    /**
     * A subclass must pass the views in this parameter order; swapping two TextView arguments
     * would compile and bind the wrong views.
     */
    protected ItemFrameBinding(Object bindingComponent, @androidx.annotation.NonNull View root,
                               int localFieldCount, @androidx.annotation.NonNull android.widget.FrameLayout frameLayout,
                               @androidx.annotation.NonNull android.widget.TextView titleView,
                               @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout container,
                               @androidx.annotation.NonNull android.widget.TextView subtitleView,
                               @androidx.annotation.NonNull android.widget.TextView footerView) {
        // localFieldCount passes straight to ViewDataBinding, which sizes its observable-field
        // tracking from it.
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
        this.titleView = titleView;
        this.container = container;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

    /**
     * setItem is abstract here, so how the item reaches the views depends on the concrete
     * subclass.
     */
    public abstract void setItem(@androidx.annotation.Nullable com.lanretix.pass.launcher.data.TabListRowItem item);

    /**
     * This method inflates the views in item_frame.xml
     * @return The ItemFrameBinding instance
     */
    @androidx.annotation.NonNull
    public static ItemFrameBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Supplies the default binding component so callers of this overload need not have one.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method inflates the views in item_frame.xml
     * @return The ItemFrameBinding instance
     */
    @androidx.annotation.Nullable
    public static ItemFrameBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        // Marked nullable. The cast holds only while R.layout.listrow_tabarticle_adg is bound to an
        // ItemFrameBinding subclass.
        return (ItemFrameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.listrow_tabarticle_adg, root, attachToRoot, bindingComponent);
    }

}
