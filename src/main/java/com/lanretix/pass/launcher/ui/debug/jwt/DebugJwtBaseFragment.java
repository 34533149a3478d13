/*
 * Hooks a fragment into Hilt injection: the first attach wraps the host context,
 * getComponentManager lazily builds a FragmentComponentManager, and DebugJwtComponent injects this
 * instance at most once. That same wrapper backs getContext and the layout inflater, and ViewModel
 * creation goes through Hilt's default factory. Because the injection step casts this to
 * DebugJwtFragment, only that subclass is expected.
 */
package com.lanretix.pass.launcher.ui.debug.jwt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lanretix.pass.launcher.ui.BaseFragment3;
import com.lanretix.pass.launcher.ui.BaseViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class DebugJwtBaseFragment<VM extends BaseViewModel> extends BaseFragment3<VM> implements GeneratedComponentManager<Object> {
  private ContextWrapper componentContext;

  private final Object componentManagerLock = new Object();

  private volatile FragmentComponentManager componentManager;

  private boolean disableGetContextFix;

  private boolean injected = false;

  @Override
  public Context getContext() {
    // Before the first attach the flag is still false, so a null base context gives null; after
    // detach, a disabled fix keeps returning the old wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      // Built once per instance; any later base context is ignored.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // An existing wrapper must come from this same activity, since it and the injected fields stay
    // tied to the first host.
    Preconditions.checkState(wrappedActivity == null
        ||
        FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Both overloads may run during one attach; the wrapper and injection steps skip work already
    // done.
    ensureComponentContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this clone get a context wrapper tied to this fragment, so they can
    // reach its component.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager(
      ) {
    if (componentManager == null) {
      // Double-checked locking: the volatile field publishes the manager, and the inner check
      // keeps two threads from both creating one.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager(
      ) {
    return new FragmentComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // Set before injecting, so a reentrant or failing inject is never retried.
      injected = true;
      DebugJwtComponent topLevelComponent = (DebugJwtComponent) this.generatedComponent();
      DebugJwtFragment uncheckedFragment = UnsafeCasts.unsafeCast(this);
      topLevelComponent.inject(uncheckedFragment);
    }
  }
}
