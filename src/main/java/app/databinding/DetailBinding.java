/*
 * Abstract data binding for notification_expand: a header block of four texts and an image, plus
 * three rows that each hold a LinearLayout, an icon and a text. Every factory ends in
 * ViewDataBinding, which creates the concrete subclass for R.layout.notification_expand and passes
 * the views to the protected constructor. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(), and the deprecated ones forward the caller's component
 * unchanged.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lanretix.pass.launcher.R;

/**
 * This class holds all view bindings for notification_expand
 */
public abstract class DetailBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout firstRow;
    @NonNull
    public final android.widget.ImageView firstRowIcon;
    @NonNull
    public final android.widget.TextView firstRowText;
    @NonNull
    public final android.widget.TextView headerExtraText;
    @NonNull
    public final android.widget.ImageView headerImage;
    @NonNull
    public final android.widget.TextView headerInfoText;
    @NonNull
    public final android.widget.TextView headerSubText;
    @NonNull
    public final android.widget.TextView headerText;
    @NonNull
    public final android.widget.LinearLayout secondRow;
    @NonNull
    public final android.widget.ImageView secondRowIcon;
    @NonNull
    public final android.widget.TextView secondRowText;
    @NonNull
    public final android.widget.LinearLayout thirdRow;
    @NonNull
    public final android.widget.ImageView thirdRowIcon;
    @NonNull
    public final android.widget.TextView thirdRowText;

    /**
     * Views are stored by name but received by position, in an order unlike the field order: the
     * fourth view after _localFieldCount becomes secondRowIcon and the eleventh becomes thirdRow.
     * Many neighbouring parameters share a type, so a swapped pair still compiles.
     */
    protected DetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView headerText,
        android.widget.TextView secondRowText,
        android.widget.LinearLayout secondRow,
        android.widget.ImageView secondRowIcon,
        android.widget.TextView firstRowText,
        android.widget.LinearLayout firstRow,
        android.widget.ImageView firstRowIcon,
        android.widget.TextView headerInfoText,
        android.widget.TextView headerSubText,
        android.widget.TextView thirdRowText,
        android.widget.LinearLayout thirdRow,
        android.widget.ImageView thirdRowIcon,
        android.widget.ImageView headerImage,
        android.widget.TextView headerExtraText) {
        // ViewDataBinding sizes its slots for observed local fields from _localFieldCount; the
        // header and row fields are assigned only after this call returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstRow = firstRow;
        this.firstRowIcon = firstRowIcon;
        this.firstRowText = firstRowText;
        this.headerExtraText = headerExtraText;
        this.headerImage = headerImage;
        this.headerInfoText = headerInfoText;
        this.headerSubText = headerSubText;
        this.headerText = headerText;
        this.secondRow = secondRow;
        this.secondRowIcon = secondRowIcon;
        this.secondRowText = secondRowText;
        this.thirdRow = thirdRow;
        this.thirdRowIcon = thirdRowIcon;
        this.thirdRowText = thirdRowText;
    }

    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered on DataBindingUtil, which is null unless the app
        // has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot pass straight through to inflation, so LayoutInflater's usual
        // attach rules apply; the generic call returns the result already typed as DetailBinding.
        return ViewDataBinding.<DetailBinding>inflateInternal(inflater, R.layout.notification_expand, root, attachToRoot, component);
    }

    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with no parent and no attach, so the inflated root gets
        // no layout params from a parent.
        return ViewDataBinding.<DetailBinding>inflateInternal(inflater, R.layout.notification_expand, null, false, component);
    }

    public static DetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view tree as notification_expand; the cast holds only if the
        // library maps that layout to a DetailBinding subclass.
        return (DetailBinding)bind(component, view, R.layout.notification_expand);
    }
}
