/*
 * Joins the fragment to Hilt. Attaching wraps the host context with this fragment. inject then
 * takes the component from a lazily built FragmentComponentManager and calls
 * PushSettingComponent.inject on the fragment. getContext and onGetLayoutInflater expose wrapped
 * contexts, and view models are created through Hilt's fragment factory, which wraps the default
 * one.
 */
package com.lanretix.pass.launcher.ui.pushsetting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lanretix.pass.launcher.ui.BaseFragment2;
import com.lanretix.pass.launcher.ui.BaseViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

// Hilt base that wraps the fragment context in the component context and injects the fragment once.
public abstract class Hilt_PushSettingFragment<VM extends BaseViewModel> extends BaseFragment2<VM> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set when the wrapper is first built. While it is false, getContext gives null once the host
     * context is gone, rather than the cached wrapper.
     */
    private boolean disableGetContextFix;
    /**
     * Keeps injection to a single run, since both onAttach overloads call inject.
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
        // Before any attach this flag is still false, so calling getContext on an unattached
        // fragment returns null.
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
        // Holds on the first attach and on reattaching to the same activity. Another activity
        // fails the check, because the stored wrapper still refers to the old activity.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        // The base onAttach(Context) can dispatch to onAttach(Activity), which has then done the
        // work, leaving the next two calls as no-ops.
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views see a context wrapped with this fragment instead of the inflater's own
        // context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            // The first null check avoids locking after creation; the second stops two threads
            // that both saw null from creating two managers.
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

    @Override // androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            // Flag is set first so that a re-entrant call while injecting does nothing.
            this.injected = true;
            ((PushSettingComponent) generatedComponent()).inject((PushSettingFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
