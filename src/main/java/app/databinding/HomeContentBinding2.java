/*
 * Holds typed references to the seven views of the listrow_web_view_cell layout and creates
 * bindings for that layout. Callers use one of the two inflate methods, which pass the layout id
 * to the data binding runtime. The runtime builds the concrete binding and calls the protected
 * constructor, and this class only stores the views it is handed. The view fields are final, so
 * they stay fixed for the life of the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lanretix.pass.launcher.R;


public abstract class HomeContentBinding2 extends ViewDataBinding {

    public final ConstraintLayout headerLayout;

    public final View divider;

    public final ConstraintLayout contentLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final WebView webView;

    public final FrameLayout errorContainer;

    /**
     * count is the number of observable local fields the subclass tracks and goes straight to
     * ViewDataBinding; each view argument is stored in the field of the same role.
     */
    protected HomeContentBinding2(Object bindingComponent, View anchor, int count, ConstraintLayout headerLayoutBinding, View divider, ConstraintLayout contentLayoutBinding, TextView titleTextBinding, TextView subtitleTextBinding, WebView webViewBinding, FrameLayout errorContainerBinding) {
        super(bindingComponent, anchor, count);

        this.headerLayout = headerLayoutBinding;
        this.divider = divider;
        this.contentLayout = contentLayoutBinding;
        this.titleText = titleTextBinding;
        this.subtitleText = subtitleTextBinding;
        this.webView = webViewBinding;
        this.errorContainer = errorContainerBinding;
    }

    public static HomeContentBinding2 inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // Uses the default binding component from DataBindingUtil, which is null unless one has
        // been set there.
        return inflate(layoutInflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static HomeContentBinding2 inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The cast relies on this layout id being mapped to a HomeContentBinding2 subclass; with
        // attachToParent true the inflated row is added to parent right away, as with
        // LayoutInflater.
        return (HomeContentBinding2) ViewDataBinding.inflateInternal(layoutInflater, R.layout.listrow_web_view_cell, parent, attachToParent, component);
    }
}
