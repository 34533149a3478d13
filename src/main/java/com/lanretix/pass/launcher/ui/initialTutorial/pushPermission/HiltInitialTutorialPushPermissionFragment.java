/*
 * Abstract tutorial fragment that attaches an InitialTutorialPushPermissionPageFragment to a Hilt
 * fragment component and injects it when it attaches. On attach, a component-aware wrapper of the
 * host context is created once, then the component comes from a FragmentComponentManager that is
 * built lazily under a lock and is passed the fragment via injectPushPermissionPage. getContext
 * serves the stored wrapper, the layout inflater is cloned into a fresh wrapper, and Hilt's
 * fragment factory wraps the default view model factory. The wrapper, the manager and the injected
 * flag are state these methods share per instance.
 */
package com.lanretix.pass.launcher.ui.initialTutorial.pushPermission;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lanretix.pass.launcher.ui.initialTutorial.BaseTutorialFragment;
import com.lanretix.pass.launcher.ui.initialTutorial.InitialTutorialViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltInitialTutorialPushPermissionFragment<VM extends InitialTutorialViewModel> extends BaseTutorialFragment<VM> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
   /**
    * Null until the first attach or getContext call; its activity is checked on each later
    * onAttach(Activity).
    */
   private ContextWrapper componentContext;
   /**
    * Volatile to support the lock-free first check in getComponentManager.
    */
   private volatile FragmentComponentManager componentManager;
   private boolean disableGetContextFix;
   private final Object componentManagerLock = new Object();
   private boolean injected = false;

   private void initComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // The flag is read only here, together with the wrapper, from the context present at that
         // moment.
         this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public Context getContext() {
      // Not attached yet: report no context unless the fix is disabled
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         // Lazily creates the wrapper, so the first call after attach builds it and later calls
         // return that same object.
         this.initComponentContext();
         return this.componentContext;
      }
   }

   protected void injectIfNecessary() {
      // The flag is set before injecting, so a repeated attach does not inject twice. A throwing
      // injection is not tried again. dagger.hilt.internal.UnsafeCasts.unsafeCast(this) must yield an
      // InitialTutorialPushPermissionPageFragment, or the cast throws.
      if (!this.injected) {
         this.injected = true;
         ((InitialTutorialPushPermissionFragmentInjector)this.generatedComponent()).injectPushPermissionPage((InitialTutorialPushPermissionPageFragment)dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameActivity;
      // The labeled block sets sameActivity: it is false only when a wrapper exists and points to
      // a different activity.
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

      // A mismatch throws here, before any wrapper or injection work, leaving the fragment
      // uninjected.
      dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initComponentContext();
      this.injectIfNecessary();
   }

   @Override
   public void onAttach(Context context) {
      // A repeat of init and inject after the Activity overload does nothing, because both methods
      // check their state first.
      super.onAttach(context);
      this.initComponentContext();
      this.injectIfNecessary();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The wrapped inflater gives inflated views access to this fragment's component.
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
            // Second check inside the lock, so only the first of several racing threads creates
            // the manager.
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's fragment factory receives the inherited factory to wrap.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }
}
