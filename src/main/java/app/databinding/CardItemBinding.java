/*
 * Declares the views and variables of the card_item layout, along with the inflation entry points
 * that produce a concrete binding for it. The four view fields are set once in the constructor
 * from views that are already inflated. The three variables live in protected fields, which
 * subclasses fill through the abstract setters. Callers use the three-argument inflate, which
 * passes the default binding component to the four-argument form; that form asks
 * ViewDataBinding.inflateInternal to inflate R.layout.card_item and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lanretix.pass.launcher.R;


/**
 * This class holds all view bindings for card_item
 */
public abstract class CardItemBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final com.google.android.material.card.MaterialCardView cardView;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView descriptionView;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleView;
    // variables
    @androidx.annotation.Nullable
    protected java.lang.String mDescriptionText;
    @androidx.annotation.Nullable
    protected android.view.View.OnClickListener mClickListener;
    @androidx.annotation.Nullable
    protected java.lang.String mTitleText;

    /**
     * The views arrive in a fixed parameter order (title, card, icon, description) that differs
     * from the field order, so a subclass must pass them in exactly this sequence. localFieldCount
     * goes to the superclass unchanged.
     */
    protected CardItemBinding(Object bindingComponent, @androidx.annotation.NonNull View root,
                              int localFieldCount, @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView titleView,
                              @androidx.annotation.NonNull com.google.android.material.card.MaterialCardView cardView,
                              @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView iconView,
                              @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView descriptionView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.descriptionView = descriptionView;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    /**
     * In CardItemBindingImpl each of these setters records the value, marks a dirty bit and
     * requests a rebind; null is accepted.
     */
    public abstract void setDescriptionText(@androidx.annotation.Nullable java.lang.String descriptionText);

    public abstract void setClickListener(@androidx.annotation.Nullable android.view.View.OnClickListener clickListener);

    public abstract void setTitleText(@androidx.annotation.Nullable java.lang.String titleText);

    /**
     * This method inflates the views in card_item.xml
     * @return The CardItemBinding instance
     */
    @androidx.annotation.NonNull
    public static CardItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Uses the component from DataBindingUtil.getDefaultComponent, so callers of this overload
        // need not supply one.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method inflates the views in card_item.xml
     * @return The CardItemBinding instance
     */
    @androidx.annotation.Nullable
    public static CardItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        // Marked nullable. The cast holds only while R.layout.card_item is bound to a
        // CardItemBinding subclass; otherwise it throws ClassCastException.
        return (CardItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.card_item, root, attachToRoot, bindingComponent);
    }

}
