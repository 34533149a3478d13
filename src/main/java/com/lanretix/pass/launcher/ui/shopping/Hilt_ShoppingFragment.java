/*
 * Hooks the fragment into Hilt. Attaching wraps the host context with this fragment. inject then
 * gets the component from a lazily created FragmentComponentManager and calls
 * ShoppingComponent.inject on it. getContext and onGetLayoutInflater hand out wrapped contexts,
 * and view model creation goes through Hilt's fragment factory layered over the default one. VM
 * and VDB are passed unchanged to BaseBindingFragment.
 */
package com.lanretix.pass.launcher.ui.shopping;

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

// Hilt base that wraps the fragment context in the component context and injects the fragment once.
public abstract class Hilt_ShoppingFragment<VM extends BaseViewModel, VDB extends ViewDataBinding> extends BaseBindingFragment<VM, VDB> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Taken when the wrapper is first made. When it is false, getContext yields null once the host
     * context is gone, instead of the old wrapper.
     */
    private boolean disableGetContextFix;
    /**
     * Guards against a second injection when both onAttach overloads end up calling inject.
     */
    private boolean injected = false;

    private void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // With no attach yet this flag is still false, so an unattached fragment gets null from
        // getContext.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Succeeds on the first attach and on reattaching to the same activity. A different
        // activity fails the state check, because the wrapper already built still refers to the
        // previous activity.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        // The base onAttach(Context) can route into onAttach(Activity), which has then done both
        // steps, so the next two calls do nothing.
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views receive a context wrapped with this fragment in place of the plain
        // inflater context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override // androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            // Only the first creation takes the lock; rechecking inside it stops two threads that
            // both saw null from each building a manager.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            // Set ahead of the inject call so that a nested call made while injecting returns
            // immediately.
            this.injected = true;
            ((ShoppingComponent) generatedComponent()).inject((ShoppingFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
