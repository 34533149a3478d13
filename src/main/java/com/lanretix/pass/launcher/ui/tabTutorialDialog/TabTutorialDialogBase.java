package com.lanretix.pass.launcher.ui.tabTutorialDialog;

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
 * Wires Hilt into the tab tutorial dialog: attaching wraps the host context, creates one fragment
 * component, and injects TabTutorialDialogFragment a single time. The wrapper is what getContext
 * returns and what the cloned layout inflater uses, and the default view-model factory is passed
 * through Hilt, so views and view models share one component. onAttach triggers injection, and
 * getComponentManager lazily builds the manager for whichever thread calls first.
 */
public abstract class TabTutorialDialogBase<VM extends BaseViewModel>
        extends BaseDialogFragment<VM> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Left null until the first attach and reused from then on.
     */
    private ContextWrapper componentContext;

    /**
     * Taken from the host context along with the wrapper; when false, a fragment without a host
     * gets null from getContext.
     */
    private boolean disableGetContextFix;

    private final Object componentManagerLock = new Object();

    private volatile FragmentComponentManager componentManager;

    private boolean injected = false;

    private void ensureComponentContext() {
        if (componentContext == null) {
            // Uses super.getContext() because the overridden getContext would hand back the
            // wrapper rather than the host.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Without a host context and with the flag off, the cached wrapper is not exposed and null
        // is returned.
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
                // The inner check stops two threads that both found null from creating separate
                // managers; the volatile field makes the finished instance visible to all threads.
                if (componentManager == null) {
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
            // The flag flips before injection, so a second or nested onAttach does nothing
            // further.
            injected = true;
            ((TabTutorialDialogInjector) generatedComponent())
                    .inject((TabTutorialDialogFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // If the fragment comes back under a different activity, this check fails, since the
        // wrapper still refers to the old activity.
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
        // Views inflated for this dialog get a context wrapper that knows the fragment.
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
        // Hilt's factory is layered over the superclass factory, which stays the delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
