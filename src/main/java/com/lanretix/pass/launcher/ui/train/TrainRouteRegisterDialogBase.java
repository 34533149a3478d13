package com.lanretix.pass.launcher.ui.train;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.lanretix.pass.launcher.ui.BaseDialogFragment;
import com.lanretix.pass.launcher.ui.BaseViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Gives the train-route registration dialog Hilt injection: the first attach wraps the host
 * context, builds a fragment component once, and injects TrainRouteRegisterDialogFragment once.
 * getContext returns that wrapper, the layout inflater is cloned onto a matching wrapper, and the
 * default view-model factory routes through Hilt, so views and view models resolve from one
 * component. Injection is started by onAttach, while getComponentManager creates the manager
 * lazily on whichever thread gets there first.
 */
public abstract class TrainRouteRegisterDialogBase <VM extends BaseViewModel>
        extends BaseDialogFragment<VM> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Null before attach, then fixed for the rest of the fragment's life.
     */
    private ContextWrapper componentContext;

    /**
     * Read from the host context with the wrapper; when false, getContext yields null whenever no
     * host is present.
     */
    private boolean disableGetContextFix;

    private final Object componentManagerLock = new Object();

    private volatile FragmentComponentManager componentManager;

    private boolean injected = false;

    private void ensureComponentContext() {
        if (componentContext == null) {
            // The raw host comes from super.getContext(), because this class's getContext returns
            // the wrapper.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // If there is no host and the flag is off, null is returned in place of the cached
        // wrapper.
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
                    // Checking again while holding the lock ensures racing callers end up with one
                    // manager; volatile publishes it fully built.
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
            // Setting the flag first keeps any repeat or nested onAttach from injecting again.
            injected = true;
            ((TrainRouteRegisterDialogInjector) generatedComponent())
                    .inject((TrainRouteRegisterDialogFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Attaching under a different activity fails, since the cached wrapper was built from the
        // first one.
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
        // Layouts inflated here receive a context wrapper bound to this dialog.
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
        // Hilt's factory wraps the superclass factory, which remains the delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
