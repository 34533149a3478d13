package com.lanretix.pass.launcher.ui.tab.viewholder.adFeedback;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.lanretix.pass.launcher.ui.BaseBottomSheetFragment;
import com.lanretix.pass.launcher.ui.BaseViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Adds Hilt injection to the ad-feedback bottom sheet: when it attaches, it wraps the host
 * context, creates a single fragment component, and injects AdFeedbackBottomSheetDialogFragment
 * one time. getContext hands out that wrapper, the layout inflater is cloned onto a matching
 * wrapper, and the default view-model factory goes through Hilt, so one component serves views and
 * view models alike. Injection is driven from onAttach; getComponentManager builds its manager
 * lazily for any calling thread.
 */
public abstract class AdFeedbackBottomSheetDialogBase<VM extends BaseViewModel>
        extends BaseBottomSheetFragment<VM> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Stays null until first attach; afterwards it is never replaced.
   */
  private ContextWrapper componentContext;

  /**
   * Fetched from the host context at the same moment as the wrapper; when false, getContext
   * returns null whenever there is no host.
   */
  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  private volatile FragmentComponentManager componentManager;

  private boolean injected = false;

  private void ensureComponentContext() {
    if (componentContext == null) {
      // super.getContext() is used because the overridden getContext would return this wrapper
      // instead of the host.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no host context and the flag off, null is returned rather than the cached wrapper.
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
        if (componentManager == null) {
          // The repeated check under the lock means racing threads create only one manager;
          // volatile makes the completed object visible to others.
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
      // Marked first so that any later or re-entrant onAttach skips injection.
      injected = true;
      ((AdFeedbackBottomSheetDialogInjector) generatedComponent())
          .inject((AdFeedbackBottomSheetDialogFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // The cached wrapper belongs to the first activity, so attaching to another one is rejected
    // here.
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
    // Inflated layouts pick up a context wrapper tied to this sheet.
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
    // The superclass factory remains the fallback beneath Hilt's view-model support.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
