/*
 * Holds the typed view references and bindable variables for the main launcher screen's
 * data-binding layout. A subclass passes the inflated views through the constructor and implements
 * the two setters. Those setters store the view model and the error flag in the protected fields
 * and schedule a rebind.
 */
package com.lanretix.pass.launcher.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.databinding.OverlayAdBase;

import com.lanretix.pass.launcher.LaunchBottomNavigationView;
import com.lanretix.pass.launcher.MainViewModel;

public abstract class LaunchMainBinding extends ViewDataBinding {
  public final View BottomNavigationViewShadow;

  public final LaunchBottomNavigationView bottomNavigation;

  public final FragmentContainerView contentContainer;

  public final OverlayAdBase errorView;

  public final FragmentContainerView fragmentContainer;

  public final FragmentContainerView initialTutorialContainer;

  public final CoordinatorLayout snackbar;

  /**
   * Set by the subclass's setVm and null until a view model is supplied.
   */
  protected MainViewModel mVm;

  /**
   * Boxed so it can hold null, which the binding implementation unboxes to false.
   */
  protected Boolean mShouldShowError;

  protected LaunchMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View BottomNavigationViewShadow, LaunchBottomNavigationView bottomNavigation,
      FragmentContainerView contentContainer, OverlayAdBase errorView,
      FragmentContainerView fragmentContainer, FragmentContainerView initialTutorialContainer,
      CoordinatorLayout snackbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BottomNavigationViewShadow = BottomNavigationViewShadow;
    this.bottomNavigation = bottomNavigation;
    this.contentContainer = contentContainer;
    this.errorView = errorView;
    this.fragmentContainer = fragmentContainer;
    this.initialTutorialContainer = initialTutorialContainer;
    this.snackbar = snackbar;
  }

  public abstract void setVm(MainViewModel vm);

  public abstract void setShouldShowError(Boolean shouldShowError);
}
