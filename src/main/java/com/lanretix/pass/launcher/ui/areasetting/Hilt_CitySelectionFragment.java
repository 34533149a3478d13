package com.lanretix.pass.launcher.ui.areasetting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lanretix.pass.launcher.ui.BaseFragment2;
import com.lanretix.pass.launcher.ui.BaseViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import vf.b_2;
import vf.c_2;
import vf.d_2;

/**
 * Base for CitySelectionFragment with a lazily built component manager, a context wrapper and
 * one-time injection.
 */
public abstract class Hilt_CitySelectionFragment<VM extends BaseViewModel> extends BaseFragment2<VM> implements b_2 {
  /**
   * Volatile so the unlocked read in getComponentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private boolean injected = false;

  @Override
  public final Object w() {
    return getComponentManager().w();
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.A(), this);
      disableGetContextFix = qf.a_2.a(super.A());
    }
  }

  @Override
  public Context A() {
    // Returns null with no base context unless the flag is set; otherwise the wrapper, built on
    // first use.
    if (super.A() == null && !disableGetContextFix) {
      return null;
    }

    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void E0(Activity activity) {
    super.E0(activity);
    ContextWrapper contextWrapper = componentContext;
    // Passes on first attach, or when the earlier wrapper belongs to this same activity.
    c_2.c(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectIfNecessary();
  }

  @Override
  public void F0(Context context) {
    super.F0(context);
    initializeComponentContext();
    injectIfNecessary();
  }

  @Override
  public LayoutInflater R0(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.R0(savedInstanceState);
    // Views inflated here get the wrapper as their context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  // Injects the fragment's members only on the first attach.
  protected void injectIfNecessary() {
    if (!injected) {
      // Set before the call, so a second attach callback or a throwing inject never injects again.
      injected = true;
      ((CitySelectionInjector) w()).inject(d_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory y(){
    return tf.a_2.b(
      this,
      super.y());
  }
}
