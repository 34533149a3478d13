/*
 * Hilt-aware base for a BaseFragment2 screen with a view model. Attaching builds a
 * component-backed wrapper around the host context and verifies that the host activity is
 * unchanged. It then performs a single injection by handing this instance, cast to
 * AppThemeSettingScreen, to the generated component as an AppThemeSettingInjector. getContext,
 * inflated layouts and the default view-model factory then use Hilt's wrapper and factories
 * instead of the bare host context.
 */
package com.lanretix.pass.launcher.ui.appThemeSetting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lanretix.pass.launcher.ui.BaseFragment2;
import com.lanretix.pass.launcher.ui.BaseViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltAppThemeSettingFragment<VM extends BaseViewModel> extends BaseFragment2<VM> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean disableGetContextFix;
    private boolean injected = false;

    /**
     * Wrapper and flag are computed together, once; a null wrapper means no attach has happened
     * yet.
     */
    private void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // While unattached, returns null unless the flag read when the wrapper was created turned
        // this check off; before any attach the flag is still false.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A wrapper cached from an earlier attach must belong to this same activity, otherwise the
        // check fails with the given message.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        // Both overloads call injectIfNeeded, and the flag it sets makes any second call a no-op.
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned using FragmentComponentManager.c's context for this fragment instead of the parent's
        // own inflater.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // An unlocked read comes first and is checked again under the lock, so concurrent callers
        // share a single manager.
        if (this.componentManager == null) {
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

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the one the parent class would have returned.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void injectIfNeeded() {
        if (this.injected) {
            return;
        }
        // Because the flag is set first, every later call returns early.
        this.injected = true;
        ((AppThemeSettingInjector) generatedComponent()).injectViewModel((AppThemeSettingScreen) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
}
