package com.lanretix.pass.launcher.ui.ad.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.p0_2;

import com.lanretix.pass.launcher.ui.BaseFragment;
import com.lanretix.pass.launcher.ui.BaseViewModel;

import dagger.hilt.android.internal.managers.f_2;

/**
 * Base for the video ad dialog fragment: it wraps its context with the component context and
 * injects fields once per instance.
 */
public abstract class HiltVideoAdFragment<VM extends BaseViewModel, VDB extends ViewDataBinding> extends BaseFragment<VM, VDB> implements vf.b_2 {
    private ContextWrapper componentContext;
    private volatile f_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean disableGetContextFix;
    private boolean injected = false;

    /**
     * Built once from the parent context; disableGetContextFix is captured at the same time and
     * never updated.
     */
    private void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = f_2.b(super.A(), this);
            this.disableGetContextFix = qf.a_2.a(super.A());
        }
    }

    @Override
    public Context A() {
        // Returns null while the parent context is null, unless disableGetContextFix is set; then
        // the existing wrapper is returned.
        if (super.A() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public void E0(Activity activity) {
        super.E0(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A repeated attach must use the same Activity as the first one, or this check fails with
        // the message given.
        vf.c_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public final Object w() {
        return getComponentManager().w();
    }

    public final f_2 getComponentManager() {
        // Double-checked locking; volatile makes sure other threads see the manager only after it
        // is fully built.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void F0(Context context) {
        super.F0(context);
        ensureComponentContext();
        injectIfNeeded();
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    /**
     * E0 and F0 can both reach this; the flag, set before injecting, limits injection to one per
     * instance.
     */
    protected void injectIfNeeded() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((VideoAdInjector) w()).injectVideoAdDialog((BranodexAdVideoFullScreenDialog) vf.d_2.a(this));
    }

    @Override
    public LayoutInflater R0(Bundle bundle) {
        LayoutInflater inflater = super.R0(bundle);
        // The inflater is cloned with a context from f_2.c for this fragment, rather than used as
        // the parent returns it.
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    @Override
    public p0_2.b_2 y() {
        return tf.a_2.b(this, super.y());
    }
}
