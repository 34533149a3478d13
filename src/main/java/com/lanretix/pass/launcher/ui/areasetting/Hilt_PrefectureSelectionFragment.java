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
 * Base for PrefectureSelectionFragment; injection goes through the component cast to
 * PrefectureSelectionInjector.
 */
public abstract class Hilt_PrefectureSelectionFragment<VM extends BaseViewModel> extends BaseFragment2<VM> implements b_2 {
  /**
   * Volatile so a thread skipping the lock never sees a partly built manager.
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

  /**
   * Protected so a subclass can supply a different manager; called once under the lock.
   */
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
    // With no host context this returns null unless the flag was set at first build.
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
    // Checked against the wrapper from any earlier attach; a first attach always passes.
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
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  // Injects the fragment's members only on the first attach.
  protected void injectIfNecessary() {
    if (!injected) {
      // Set first, so only the earliest of E0 or F0 injects.
      injected = true;
      ((PrefectureSelectionInjector) w()).inject(d_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory y(){
    // Wraps the factory from super rather than replacing it.
    return tf.a_2.b(
      this,
      super.y());
  }
}
