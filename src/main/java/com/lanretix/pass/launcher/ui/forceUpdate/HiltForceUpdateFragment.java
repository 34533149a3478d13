/*
 * Base fragment that binds a ForceUpdateFragment to a Hilt fragment component and fills its fields
 * once it attaches. On attach, initComponentContext wraps the host context for this fragment's
 * component, then injectIfNecessary asks the lazily built FragmentComponentManager for the
 * component and calls injectForceUpdate. getContext and the layout inflater hand out wrapped
 * contexts, and view model creation is routed through Hilt's fragment factory. The wrapper, the
 * manager and the injected flag are per-instance state that these steps share.
 */
package com.lanretix.pass.launcher.ui.forceupdate;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lanretix.pass.launcher.ui.BaseFragment2;
import com.lanretix.pass.launcher.ui.BaseViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltForceUpdateFragment<VM extends BaseViewModel> extends BaseFragment2<VM>
		implements dagger.hilt.internal.GeneratedComponentManager<Object> {
	/**
	 * Built on the first attach or getContext call and then kept; onAttach(Activity) compares its
	 * activity with any later host.
	 */
	private ContextWrapper componentContext;
	/**
	 * Volatile so the unlocked null check in getComponentManager sees a manager fully built by
	 * another thread.
	 */
	private volatile FragmentComponentManager componentManager;
	private boolean disableGetContextFix;
	private final Object componentManagerLock = new Object();
	private boolean injected = false;

	private void initComponentContext() {
		if (this.componentContext == null) {
			this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public Context getContext() {
		// Not attached yet: report no context unless the fix is disabled
		if (super.getContext() == null && !this.disableGetContextFix)
			return null;
		// disableGetContextFix stays false until the first wrapper exists, so before then a null
		// base context always yields null here.
		this.initComponentContext();
		return this.componentContext;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper componentContext = this.componentContext;
		boolean sameActivity;
		// A null wrapper, as on a first attach, counts as the same activity; otherwise
		// findActivity must return this activity, or checkState throws.
		if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity)
			sameActivity = false;
		else
			sameActivity = true;

		dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		this.initComponentContext();
		this.injectIfNecessary();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.initComponentContext();
		this.injectIfNecessary();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// The clone carries a context wrapped for this fragment's component, so views inflated
		// here reach that component, not only the activity's.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@Override
	public final Object generatedComponent() {
		return this.getComponentManager().generatedComponent();
	}

	public final FragmentComponentManager getComponentManager() {
		if (this.componentManager == null) {
			Object lock = this.componentManagerLock;
			synchronized(lock) {
				// Checked again under the lock so two racing callers create just one manager.
				if (this.componentManager == null)
					this.componentManager = this.createComponentManager();
			}
		}

		return this.componentManager;
	}

	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	protected void injectIfNecessary() {
		if (!this.injected) {
			// Raised before the injection call, so repeat attaches skip it and a failed injection
			// is not retried.
			this.injected = true;
			((ForceUpdateFragmentInjector)this.generatedComponent()).injectForceUpdate((ForceUpdateFragment)dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
		}
	}
}
