/*
 * Abstract binding for the shopping screen that exposes its toolbar, back button, error layout and
 * web view. It declares a view model and a nullable loading flag as bindable inputs. The bind
 * overloads attach a binding to an already inflated view.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import com.lanretix.pass.launcher.ui.shopping.ShoppingViewModel;
import com.lanretix.pass.launcher.R;

public abstract class ShoppingBinding extends ViewDataBinding {
  @NonNull
  public final OverlayAdBase toolbarBottom;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final AdContainerBinding viewError;

  @NonNull
  public final WebView webView;

  @Bindable
  protected ShoppingViewModel mViewModel;

  /**
   * A boxed Boolean, so it can be null as well as true or false.
   */
  @Bindable
  protected Boolean mLoading;

  /**
   * Stores the views and included bindings resolved by a subclass; the slot count goes to the base
   * class.
   */
  protected ShoppingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OverlayAdBase toolbarBottom, ImageButton backButton, AdContainerBinding viewError,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarBottom = toolbarBottom;
    this.backButton = backButton;
    this.viewError = viewError;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable ShoppingViewModel viewModel);

  public abstract void setLoading(@Nullable Boolean loading);

  /**
   * Uses the library's default component; the layout check and cast happen in the two-argument
   * form.
   */
  public static ShoppingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only if the view was inflated from R.layout.fragment_shopping, whose binding class
   * extends this type.
   */
  public static ShoppingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ShoppingBinding) ViewDataBinding.bind(component, view, R.layout.fragment_shopping);
  }
}
