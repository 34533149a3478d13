/*
 * Injects dependencies into the concrete PushRequestDialogFragment, a dialog fragment, when it
 * attaches: a context wrapper bound to this fragment is built, then injectOnce takes the component
 * from a component manager created on first use. getContext returns that wrapper, the layout
 * inflater is given its own wrapper, and the default view model factory goes through the injection
 * library.
 */
package com.lanretix.pass.launcher.ui.pushRequestDialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lanretix.pass.launcher.ui.BaseDialogFragment;
import com.lanretix.pass.launcher.ui.BaseViewModel;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltPushRequestDialog<VM extends BaseViewModel>
    extends BaseDialogFragment<VM>
    implements GeneratedComponentManager<Object> {

  /**
   * Volatile because getComponentManager reads it without the lock.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private ContextWrapper componentContext;

  /**
   * False before the first attach, so getContext returns null until then.
   */
  private boolean disableGetContextFix;

  private boolean injected = false;

  /**
   * Reads both values from the superclass context on the first call only.
   */
  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * With the fix disabled and the dialog detached, the wrapper cached from the earlier attach is
   * still returned.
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
    // Both overloads inject; the injected flag keeps it to a single run if both are called.
    ensureComponentContext();
    injectOnce();
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The check repeated under the lock stops two threads from both creating a manager.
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
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inner = super.onGetLayoutInflater(savedInstanceState);
    // Wrapping the inflater's own context ties views inflated here, such as the dialog's content,
    // to this fragment.
    return inner.cloneInContext(FragmentComponentManager.createContextWrapper(inner, this));
  }

  protected void injectOnce() {
    if (!injected) {
      // Set before injecting, so a failed inject is not retried; the cast requires the runtime
      // class to be PushRequestDialogFragment.
      injected = true;
      ((PushRequestDialogComponent) generatedComponent())
          .inject((PushRequestDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is the delegate for view models the injection library does not
    // create.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
