package com.lanretix.pass.launcher.ui.appThemeSetting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.p0_2;

import com.lanretix.pass.launcher.ui.BaseFragment2;
import com.lanretix.pass.launcher.ui.BaseViewModel;

import dagger.hilt.android.internal.managers.f_2;

/**
 * Base for the theme setting fragment; it gives the fragment a component-wrapped context and
 * injects fields once.
 */
public abstract class HiltAppThemeSettingFragment<VM extends BaseViewModel> extends BaseFragment2<VM> implements vf.b_2 {
    private ContextWrapper componentContext;
    private volatile f_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean disableGetContextFix;
    private boolean injected = false;

    /**
     * Created lazily once; the disableGetContextFix flag is read from the same parent context at
     * that moment.
     */
    private void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = f_2.b(super.A(), this);
            this.disableGetContextFix = qf.a_2.a(super.A());
        }
    }

    @Override
    public Context A() {
        // A null parent context yields null, unless disableGetContextFix was set when the wrapper
        // was built.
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
        // Attaching again with a different Activity fails this check, because the wrapper keeps
        // the first one.
        vf.c_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public void F0(Context context) {
        super.F0(context);
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater R0(Bundle bundle) {
        LayoutInflater inflater = super.R0(bundle);
        // The inflater is cloned using f_2.c's context for this fragment instead of the parent's
        // own inflater.
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    @Override
    public final Object w() {
        return getComponentManager().w();
    }

    public final f_2 getComponentManager() {
        // The volatile field with double-checked locking creates exactly one manager, even when
        // threads race.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    @Override
    public p0_2.b_2 y() {
        return tf.a_2.b(this, super.y());
    }

    protected void injectIfNeeded() {
        // Both attach paths call this; the flag is set first, so injection never runs twice, even
        // after a failure.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((AppThemeSettingInjector) w()).injectViewModel((AppThemeSettingScreen) vf.d_2.a(this));
    }
}
