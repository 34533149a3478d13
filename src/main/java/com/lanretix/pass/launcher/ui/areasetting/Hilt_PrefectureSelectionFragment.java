/*
 * Adds Hilt injection to a fragment built on BaseFragment2. A FragmentComponentManager is created
 * lazily and supplies the component, which is cast to PrefectureSelectionInjector to fill the
 * fragment's fields. On attach the fragment wraps its host context once and then injects once.
 * getContext, the layout inflater and the default ViewModel factory all go through that wrapper or
 * component, so later lookups reach the same bindings.
 */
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

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PrefectureSelectionFragment<VM extends BaseViewModel> extends BaseFragment2<VM> implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that under double-checked locking a thread that reads a non-null value also sees a
   * fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Built on the first attach and kept afterwards, so a later attach or a detached getContext call
   * reuses the same wrapper.
   */
  private ContextWrapper componentContext;

  /**
   * Stays false until the wrapper is first built, because it is read only at that moment.
   */
  private boolean disableGetContextFix;

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    // The unlocked read skips the lock once the manager exists, and the second check inside the
    // lock stops two threads that both saw null from creating two managers.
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
    // Only the first call does any work, so the flag and the wrapper are fixed by whichever
    // context was present then.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // While detached super.getContext() is null, so null is returned. When the flag disables this
    // check, the wrapper cached from an earlier attach is returned instead.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }

    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // A wrapper left from an earlier attach must belong to this same activity; otherwise
    // checkState fails, which rejects a fragment carried over to a new activity.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Comes after super.onAttach, so the base context the wrapper wraps is already set.
    initializeComponentContext();
    injectIfNecessary();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // This overload skips the same-activity check, and the wrapper built on the first attach stays
    // in place.
    initializeComponentContext();
    injectIfNecessary();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a wrapper tied to this fragment, so views it inflates can reach
    // the fragment's component.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  // Injects the fragment's members only on the first attach.
  protected void injectIfNecessary() {
    if (!injected) {
      // The component must implement PrefectureSelectionInjector or the cast throws
      // ClassCastException. The flag is set first, so an inject that throws is not retried on a
      // later attach.
      injected = true;
      ((PrefectureSelectionInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
    // Hilt's fragment factory is given the superclass factory as its fallback delegate.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
      this,
      super.getDefaultViewModelProviderFactory());
  }
}
