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
 * Base for DistrictSelectionFragment; holds its component manager, context wrapper and an injected
 * flag.
 */
public abstract class Hilt_DistrictSelectionFragment<VM extends BaseViewModel> extends BaseFragment2<VM> implements b_2 {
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
    // Double-checked locking: the lock is taken only while the manager is still null.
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

  /**
   * Built once; disableGetContextFix comes from the same base context as the wrapper.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.A(), this);
      disableGetContextFix = qf.a_2.a(super.A());
    }
  }

  @Override
  public Context A() {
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
    // Holds when nothing was attached before or the activity is unchanged.
    c_2.c(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Runs after super so super.A() already returns the attached context.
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
    // Inflated views receive the wrapper rather than the plain inflater context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  // Injects the fragment's members only on the first attach.
  protected void injectIfNecessary() {
    if (!injected) {
      // Flipped before injecting, so E0 and F0 together inject only once.
      injected = true;
      ((DistrictSelectionInjector) w()).inject(d_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory y(){
    return tf.a_2.b(
      this,
      super.y());
  }
}
