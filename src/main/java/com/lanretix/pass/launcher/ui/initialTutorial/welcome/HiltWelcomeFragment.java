/*
 * Adds Hilt injection to the welcome tutorial page fragment. Attaching builds a context wrapper
 * once, then injects the fragment a single time through the component of a lazily created
 * FragmentComponentManager, cast to WelcomeInjector. That wrapper serves getContext and layout
 * inflation, and Hilt's factory wraps the default view model factory.
 */
package com.lanretix.pass.launcher.ui.initialTutorial.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lanretix.pass.launcher.ui.initialTutorial.BaseTutorialFragment;
import com.lanretix.pass.launcher.ui.initialTutorial.InitialTutorialViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltWelcomeFragment<VM extends InitialTutorialViewModel> extends BaseTutorialFragment<VM> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Null until initComponentContext first runs, and never replaced afterwards.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject so member injection happens at most once per instance.
   */
  private boolean injected = false;

  /**
   * Taken from the base context on first wrapper creation, and false before that.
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
    // Reached when a base context exists or the flag is true; in the second case a detached
    // fragment still gets its old wrapper.
    initComponentContext();
    return componentContext;
  }

  protected void inject() {
    if (!injected) {
      // Marked first, so a reentrant or repeated call cannot inject twice.
      injected = true;
      ((WelcomeInjector) generatedComponent()).inject((InitialTutorialWelcomePageFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Rejects a reattach to a different activity while the earlier wrapper is still held.
    dagger.hilt.internal.Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    // If the framework also routes through onAttach(Activity), the injected flag makes this call a
    // no-op.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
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
    // Hilt's fragment factory receives the normal factory as its delegate.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
