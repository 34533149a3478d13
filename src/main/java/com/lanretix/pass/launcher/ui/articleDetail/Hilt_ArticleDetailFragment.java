package com.lanretix.pass.launcher.ui.articleDetail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lanretix.pass.launcher.ui.BaseFragment2;
import com.lanretix.pass.launcher.ui.BaseViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base for ArticleDetailFragment; its component is cast to ArticleDetailInjector to set the
 * fragment's fields.
 */
public abstract class Hilt_ArticleDetailFragment<VM extends BaseViewModel> extends BaseFragment2<VM> implements vf.b_2 {
  /**
   * Volatile so the first null check, made without the lock, sees a complete manager.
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
    // Later calls keep the first wrapper and flag, even if the base context changes.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.A(), this);
      disableGetContextFix = qf.a_2.a(super.A());
    }
  }

  @Override
  public Context A() {
    // Null when there is no base context and the flag is unset.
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
    // A different activity than the one behind the kept wrapper fails this check.
    vf.c_2.c(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectIfNecessary();
  }

  @Override
  public void F0(Context context) {
    super.F0(context);
    // Same order as E0: super, then wrapper, then injection.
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
      // Set before inject, so an exception there is not followed by a retry.
      injected = true;
      ((ArticleDetailInjector) w()).inject(vf.d_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory y(){
    return tf.a_2.b(
      this,
      super.y());
  }
}
