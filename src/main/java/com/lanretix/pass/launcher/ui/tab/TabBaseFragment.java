/*
 * Gives a tab fragment Hilt injection: on first attach it wraps the host context, builds one
 * fragment component, and injects the concrete TabFragment subclass once. The same wrapped context
 * is returned by getContext and used for the layout inflater. The default view-model factory is
 * routed through Hilt too, so views and view models draw dependencies from this fragment's
 * component. Attach must happen before injection can run, while getComponentManager builds its
 * manager lazily on whichever thread asks first.
 */
package com.lanretix.pass.launcher.ui.tab;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.lanretix.pass.launcher.ui.BaseViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class TabBaseFragment<VM extends BaseViewModel>
        extends BaseTabFragment<VM> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Null until the first attach, then kept for the fragment's lifetime.
   */
  private ContextWrapper componentContext;

  /**
   * Read from the host context together with componentContext; while false, getContext reports
   * null whenever the fragment has no host.
   */
  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  private volatile FragmentComponentManager componentManager;

  private boolean injected = false;

  private void ensureComponentContext() {
    if (componentContext == null) {
      // Both calls use super.getContext() because this class's own getContext returns the wrapper,
      // not the raw host context.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach, or after detach with the flag false, callers get null instead of the cached
    // wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  /**
   * @return The component managing injection of dependencies
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checking again inside the lock stops two threads that both saw null from each building a
        // manager; the volatile field publishes the finished object.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(/*fragment=*/ this);
  }

  protected void injectOnce() {
    if (!injected) {
      // Set before the inject call so a repeated or nested onAttach cannot inject a second time.
      injected = true;
      ((TabFragmentInjector) generatedComponent())
          .inject((TabFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // Reattaching to a different activity fails here, because the cached wrapper would still point
    // at the first one.
    dagger.hilt.internal.Preconditions.checkState(
        componentContext == null ||
            FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! " +
            "Hilt Fragments should not be retained.");

    ensureComponentContext();
    injectOnce();
  }

  @Override
  @CallSuper
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureComponentContext();
    injectOnce();
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment receive a context wrapper bound to it.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, /*fragment=*/ this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Keeps the superclass factory as the delegate while adding Hilt's view-model lookup.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
