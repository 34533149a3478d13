/*
 * Abstract tutorial fragment that links an InitialTutorialLoginPageFragment to a Hilt fragment
 * component and injects its fields on attach. Either onAttach overload wraps the host context for
 * this component, then injectIfNecessary fetches the component from a lazily created
 * FragmentComponentManager and calls injectLoginPage on it. getContext returns the stored wrapper,
 * layout inflation uses a fresh one, and the default view model factory goes through Hilt. A lock
 * guards creation of the manager, and the injected flag limits injection to once per instance.
 */
package com.lanretix.pass.launcher.ui.initialTutorial.login;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lanretix.pass.launcher.ui.initialTutorial.BaseTutorialFragment;
import com.lanretix.pass.launcher.ui.initialTutorial.InitialTutorialViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltInitialTutorialLoginFragment<VM extends InitialTutorialViewModel> extends BaseTutorialFragment<VM> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
   /**
    * Set once, on first attach or getContext, and reused for the fragment's lifetime.
    */
   private ContextWrapper componentContext;
   /**
    * Volatile so a manager published by one thread is seen whole by the unlocked read in
    * getComponentManager.
    */
   private volatile FragmentComponentManager componentManager;
   private boolean disableGetContextFix;
   private final Object componentManagerLock = new Object();
   private boolean injected = false;

   private void initComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public Context getContext() {
      // Not attached yet: report no context unless the fix is disabled
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         // The wrapper is built from super.getContext() as it is on this call, and the flag is
         // read from that same context.
         this.initComponentContext();
         return this.componentContext;
      }
   }

   protected void injectIfNecessary() {
      if (!this.injected) {
         // Set first, so a second attach finds it raised and skips injection, and an injection
         // that throws is never repeated.
         this.injected = true;
         ((InitialTutorialLoginFragmentInjector)this.generatedComponent()).injectLoginPage((InitialTutorialLoginPageFragment)dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameActivity;
      // Leaving the block early records a mismatch; falling through means either no wrapper yet or
      // the same activity as before.
      checkActivity: {
         ContextWrapper componentContext = this.componentContext;
         if (componentContext != null) {
            if (FragmentComponentManager.findActivity(componentContext) != activity) {
               sameActivity = false;
               break checkActivity;
            }
         }

         sameActivity = true;
      }

      dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initComponentContext();
      this.injectIfNecessary();
   }

   @Override
   public void onAttach(Context context) {
      // The guards in initComponentContext and injectIfNecessary make these calls no-ops if the
      // Activity overload already ran them.
      super.onAttach(context);
      this.initComponentContext();
      this.injectIfNecessary();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated by this fragment get a context wrapped for its own component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   public final FragmentComponentManager getComponentManager() {
      if (this.componentManager == null) {
         Object lock = this.componentManagerLock;
         synchronized(lock) {
            // Re-checked under the lock, because another thread may have created the manager
            // between the first check and taking the lock.
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }
}
