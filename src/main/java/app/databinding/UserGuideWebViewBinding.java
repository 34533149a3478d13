/*
 * Abstract binding for the user guide web view fragment layout. It exposes a container, a progress
 * bar, a web view and two included layout bindings, plus a view model variable. It works on a view
 * that has already been inflated: bind passes the view and the layout id to the runtime, which
 * returns the concrete subclass. setViewModel is left to that subclass.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanretix.pass.launcher.ui.userGuide.UserGuideWebViewViewModel;
import com.lanretix.pass.launcher.R;


public abstract class UserGuideWebViewBinding extends ViewDataBinding {

    public final FrameLayout container;

    public final OverlayAdBase toolbarBottom;

    public final ProgressBar progressBar;

    public final AdContainerBinding errorView;

    public final WebView webView;

    protected UserGuideWebViewViewModel viewModel;

    protected UserGuideWebViewBinding(Object bindingComponent, View anchor, int count, FrameLayout containerBinding, OverlayAdBase toolbarBottomBinding, ProgressBar progressBarBinding, AdContainerBinding errorViewBinding, WebView webViewBinding) {
        super(bindingComponent, anchor, count);

        this.container = containerBinding;
        this.toolbarBottom = toolbarBottomBinding;
        this.progressBar = progressBarBinding;
        this.errorView = errorViewBinding;
        this.webView = webViewBinding;
    }

    public static UserGuideWebViewBinding bind(View anchor) {
        // Falls back to the default component from DataBindingUtil.
        return bind(anchor, DataBindingUtil.getDefaultComponent());
    }

    public static UserGuideWebViewBinding bind(View anchor, Object component) {
        // The cast relies on the view having been inflated from fragment_user_guide_web_view.
        return (UserGuideWebViewBinding) ViewDataBinding.bind(component, anchor, R.layout.fragment_user_guide_web_view);
    }

    public abstract void setViewModel(UserGuideWebViewViewModel viewModel);
}
