/*
 * Adds Hilt injection to a tutorial page fragment. On attach it builds one context wrapper from
 * the host context, then injects the fragment once through a lazily made FragmentComponentManager
 * whose component is cast to UserDemographicsInjector. getContext and layout inflation use that
 * same wrapper, and the view model factory goes through Hilt.
 */
package com.lanretix.pass.launcher.ui.initialTutorial.userDemographics;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lanretix.pass.launcher.ui.initialTutorial.BaseTutorialFragment;
import com.lanretix.pass.launcher.ui.initialTutorial.InitialTutorialViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltUserDemographicsFragment<VM extends InitialTutorialViewModel> extends BaseTutorialFragment<VM> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Built on the first attach or getContext call that reaches initComponentContext, then kept for
   * the fragment's lifetime.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so a second attach callback does nothing.
   */
  private boolean injected = false;

  /**
   * Read only when the wrapper is first built, so it stays false until then.
   */
  private boolean disableGetContextFix;

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A detached fragment has no context unless the fix is disabled
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // With the flag true and a null base context, the earlier wrapper is returned even after
    // detach.
    initComponentContext();
    return componentContext;
  }

  protected void inject() {
    if (!injected) {
      // The cast assumes the runtime object is InitialTutorialUserDemographicsPageFragment.
      injected = true;
      ((UserDemographicsInjector) generatedComponent()).inject((InitialTutorialUserDemographicsPageFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Fails with this message when an existing wrapper belongs to a different activity than the
    // one now attaching.
    dagger.hilt.internal.Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this clone see a context tied to this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    // Lazily created once, guarded by double-checked locking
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

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The fragment's own factory is passed to Hilt as the fallback for view models Hilt does not
    // supply.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
