package com.lanretix.pass.launcher.ui.articleSearch;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lanretix.pass.launcher.ui.BaseFragment2;
import com.lanretix.pass.launcher.ui.BaseViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Every field below belongs to one fragment instance, and inject() runs at most once per instance.
 */
public abstract class HiltArticleSearchFragment<VM extends BaseViewModel> extends BaseFragment2<VM> implements vf.b_2 {
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    private ContextWrapper componentContext;

    private boolean disableGetContextFix;

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.A(), this);

            disableGetContextFix = qf.a_2.a(super.A());
        }
    }

    @Override
    public Context A() {
        // Until the wrapper is built, the flag is still false, so a null base context returns
        // null.
        if (super.A() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public void E0(Activity activity) {
        super.E0(activity);
        ContextWrapper contextWrapper = componentContext;
        // Passes on the first attach because no wrapper exists yet; after that, the wrapper's
        // activity must be the one now attached.
        vf.c_2.c(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    @Override
    public void F0(Context context) {
        super.F0(context);
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater R0(Bundle savedInstanceState) {
        LayoutInflater inflater = super.R0(savedInstanceState);
        // The cloned inflater carries a wrapper tied to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object w() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // Double-checked with the volatile field so that only one manager is ever created
            // across threads.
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
    public ViewModelProvider.Factory y() {
        return tf.a_2.b(this, super.y());
    }

    protected void inject() {
        if (!injected) {
            // Throws ClassCastException unless this is an ArticleSearchFragment and w() returns an
            // ArticleSearchFragmentInjector; the flag is set first, so a failed injection is not
            // retried.
            injected = true;
            ArticleSearchFragment fragment = (ArticleSearchFragment) vf.d_2.a(this);
            ((ArticleSearchFragmentInjector) w()).injectFragment(fragment);
        }
    }
}
