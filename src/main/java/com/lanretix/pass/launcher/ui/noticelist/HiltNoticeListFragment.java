/*
 * Injects dependencies into the concrete NoticeListFragment on attach: it first builds a context
 * wrapper bound to this fragment, then injectOnce takes the component from a component manager
 * created on first use. The wrapper is what getContext hands out, the layout inflater gets its own
 * wrapper, and the default view model factory is routed through the injection library.
 */
package com.lanretix.pass.launcher.ui.noticelist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lanretix.pass.launcher.ui.BaseFragment2;
import com.lanretix.pass.launcher.ui.BaseViewModel;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltNoticeListFragment<VM extends BaseViewModel>
    extends BaseFragment2<VM>
    implements GeneratedComponentManager<Object> {

  /**
   * Volatile since getComponentManager reads it without holding the lock.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private ContextWrapper componentContext;

  /**
   * Stays false before the first attach, which makes getContext return null until then.
   */
  private boolean disableGetContextFix;

  private boolean injected = false;

  /**
   * Reads both values from the superclass context only on the first call; later calls change
   * nothing.
   */
  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * If the fix is disabled and the fragment is detached, the wrapper cached from the earlier
   * attach is returned.
   */
  @Override
  public Context getContext() {
    // Without an attached context, null is returned unless the context fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureComponentContext();
    injectOnce();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Both overloads call injectOnce; its flag stops a second injection when both run.
    ensureComponentContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inner = super.onGetLayoutInflater(savedInstanceState);
    // Wrapping the inflater's context ties views inflated through it to this fragment.
    return inner.cloneInContext(FragmentComponentManager.createContextWrapper(inner, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The check repeated under the lock keeps two threads from each creating a manager.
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
    // The superclass factory is passed as the delegate for view models outside the injection
    // library.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void injectOnce() {
    if (!injected) {
      // Marked before injecting, so a failing inject is not retried; the cast requires the runtime
      // object to be a NoticeListFragment.
      injected = true;
      ((NoticeListFragmentComponent) generatedComponent())
          .inject((NoticeListFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
