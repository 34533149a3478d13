/*
 * Abstract base fragment that ties a Hilt fragment component to the fragment lifecycle. On attach
 * it wraps the host context. On the first attach only, it casts itself to ArticleHistoryFragment
 * and asks the lazily created component, which must implement ArticleHistoryFragmentInjector, to
 * fill its fields. getContext returns that same cached wrapper, the layout inflater is cloned
 * around a wrapper for this fragment, and view models come from Hilt's fragment factory layered
 * over the superclass factory.
 */
package com.lanretix.pass.launcher.ui.articleHistory;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltArticleHistoryFragment<VM extends com.lanretix.pass.launcher.ui.BaseViewModel> extends com.lanretix.pass.launcher.ui.BaseFragment2<VM> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Created on first use by getComponentManager; volatile so other threads see the fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    private ContextWrapper componentContext;

    /**
     * Taken from the host context when the wrapper is first built and never refreshed afterwards.
     */
    private boolean disableGetContextFix;

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);

            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null when the fragment has no host context and the flag is off; this covers
        // every call before the first attach, since the flag starts false.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Throws IllegalStateException if a wrapper was already built for a different activity,
        // meaning the same instance was attached again elsewhere.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the returned inflater get a context wrapped for this fragment's
        // component rather than the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking keeps createComponentManager to a single call even when several
     * threads ask at once.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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
        // Hilt's fragment factory receives the superclass factory as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The flag is set before the component call, so the body runs at most once per instance, even
     * if injection throws or both onAttach overloads run.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException unless this is an ArticleHistoryFragment and w() returns an
            // ArticleHistoryFragmentInjector.
            ArticleHistoryFragment fragment = (ArticleHistoryFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            ((ArticleHistoryFragmentInjector) generatedComponent()).injectFragment(fragment);
        }
    }
}
