/*
 * Connects the fragment to Hilt. On attach it wraps the host context with this fragment, then
 * inject obtains the component from a lazily made FragmentComponentManager and calls
 * RecommendationComponent.inject on the fragment. getContext and onGetLayoutInflater return
 * wrapped contexts, and Hilt's fragment factory wraps the default view model factory.
 */
package com.lanretix.pass.launcher.ui.recommendation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lanretix.pass.launcher.ui.BaseViewModel;
import com.lanretix.pass.launcher.ui.BaseFragment2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

// Hilt base that wraps the fragment context in the component context and injects the fragment once.
public abstract class Hilt_RecommendationWebViewFragment<VM extends BaseViewModel> extends BaseFragment2<VM> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Captured when the wrapper is built. If it is false, getContext answers null once the
     * fragment no longer has a host context.
     */
    private boolean disableGetContextFix;
    /**
     * Makes inject run only once even though both onAttach overloads call it.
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
        // The flag is false before the first attach, so an unattached fragment's getContext
        // returns null instead of wrapping null.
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
        // True on the first attach and on reattaching to the same activity. A different activity
        // trips the check, since the kept wrapper still wraps the old activity.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        // super.onAttach(context) can forward to onAttach(Activity), which has then built the
        // wrapper and injected, so these two calls change nothing.
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Wrapping the inflater's context with the fragment gives inflated views access to this
        // fragment's component context.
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
            // Lock is taken only while the manager is still null; the second check inside keeps
            // racing threads from creating it twice.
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
            // Marked before the inject call, so a re-entrant call during injection is skipped.
            this.injected = true;
            ((RecommendationComponent) generatedComponent()).inject((RecommendationWebViewFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
