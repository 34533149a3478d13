/*
 * Base for PlainWebViewFragment, a data-binding fragment, that ties it to Hilt. Attaching wraps
 * the host context once, lazily builds a FragmentComponentManager and injects the concrete
 * fragment through WebViewInjector on the first attach only. The chain is onAttach →
 * initComponentContext → injectOnce → generatedComponent → getComponentManager. getContext,
 * inflation and the default ViewModel factory each hand back Hilt-aware objects bound to this
 * fragment.
 */
package com.lanretix.pass.launcher.ui.webview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.lanretix.pass.launcher.ui.BaseBindingFragment;
import com.lanretix.pass.launcher.ui.BaseViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

/**
 * A hilt Fragment base class for users of {@link PlainWebViewFragment}
 */
public abstract class WebViewHiltFragment<
    VM extends BaseViewModel, VDB extends ViewDataBinding>
    extends BaseBindingFragment<VM, VDB> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
   /**
    * Created once, on the first attach or getContext, and kept for the instance's lifetime.
    */
   private ContextWrapper componentContext;

   /**
    * Taken from the host context only when the wrapper is first built; false before that.
    */
   private boolean disableGetContextFix;

   /**
    * volatile so the double-checked creation below publishes a fully built manager.
    */
   private volatile FragmentComponentManager componentManager;

   private final Object componentManagerLock = new Object();

   private void initComponentContext() {
      if (componentContext == null) {
         componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public Context getContext() {
      // A fragment with no host and no wrapper yet gets null; once the flag is true, a detached
      // one keeps returning the cached wrapper.
      if (super.getContext() == null && !disableGetContextFix) {
         return null;
      }
      initComponentContext();
      return componentContext;
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrappedContext = componentContext;
      // A second attach must resolve to the same activity as the existing wrapper, or this check
      // fails with the message.
      Preconditions.checkState(
              wrappedContext == null
                  || FragmentComponentManager.findActivity(wrappedContext) == activity,
              "onAttach called multiple times with different Context! "
                  + "Hilt Fragments should not be retained.");
      initComponentContext();
      injectOnce();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      initComponentContext();
      injectOnce();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The cloned inflater gives inflated views a Hilt context tied to this fragment.
      return inflater.cloneInContext(
          FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final Object generatedComponent() {
      return getComponentManager().generatedComponent();
   }

   /**
   * Returns the {@link FragmentComponentManager} of this fragment, creating it on first use.
   */
   public final FragmentComponentManager getComponentManager() {
      // Skips the lock once the manager exists; the re-check under the lock prevents two threads
      // building separate managers.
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
   * Creates the {@link FragmentComponentManager} returned by {@link #getComponentManager()}.
   */
   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's fragment factory receives the superclass factory as its delegate.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
              this,
              super.getDefaultViewModelProviderFactory());
   }

   protected void injectOnce() {
      if (!injected) {
         // Set before the casts and inject call, so an injection that throws is never retried on
         // reattach.
         injected = true;
         // These casts throw ClassCastException unless w() and dagger.hilt.internal.UnsafeCasts.unsafeCast(this) return
         // WebViewInjector and PlainWebViewFragment.
         WebViewInjector injector = (WebViewInjector) generatedComponent();
         PlainWebViewFragment uncheckedFragment = (PlainWebViewFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
         injector.inject(uncheckedFragment);
      }
   }

   /**
    * Becomes true on the first injectOnce and stays true for this instance.
    */
   private boolean injected = false;
}
