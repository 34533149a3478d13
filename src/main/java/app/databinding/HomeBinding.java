/*
 * An abstract binding for the home screen. It holds the app bar, background view, view pager, tab
 * layout, toolbar and the included search bar's own binding, plus a bindable view model that
 * subclasses store. Its static inflate methods bind an already inflated view instead of inflating
 * one.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lanretix.pass.launcher.ui.home.HomeViewModel;
import com.lanretix.pass.launcher.view.NonClickableToolbar;
import com.lanretix.pass.launcher.R;


public abstract class HomeBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The nested binding of the included search bar layout. HomeContentBinding registers it as a
   * contained binding and runs its bindings during its own pass.
   */
  @NonNull
  public final SingleTextBinding searchBarBinding;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final NonClickableToolbar toolbar;

  @Bindable
  protected HomeViewModel viewModel;

  protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, View backgroundView, ViewPager viewPager,
      SingleTextBinding searchBarBinding, TabLayout tabLayout, NonClickableToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.backgroundView = backgroundView;
    this.viewPager = viewPager;
    this.searchBarBinding = searchBarBinding;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @NonNull
  public static HomeBinding inflate(@NonNull final View view) {
    return inflate(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * ViewDataBinding.bind builds the binding class registered for fragment_home over the given
   * view. The cast assumes that class is a HomeBinding.
   */
  @NonNull
  public static HomeBinding inflate(@NonNull final View view,
      @Nullable final Object bindingComponent) {
    return (HomeBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_home);
  }
}
