/*
 * Base fragment with a data binding type that connects a HomeFragment to a Hilt fragment component
 * and fills its fields on attach. Attaching first builds a component-aware wrapper of the host
 * context, then requests the component from a lazily created FragmentComponentManager and passes
 * the fragment to injectHome. The same wrapper is served by getContext, a second wrapper backs the
 * cloned layout inflater, and the default view model factory is wrapped by Hilt's fragment
 * factory. Each instance shares its wrapper, manager and injected flag across these calls.
 */
package com.lanretix.pass.launcher.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.lanretix.pass.launcher.ui.BaseBindingFragment;
import com.lanretix.pass.launcher.ui.BaseViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltHomeFragment<VM extends BaseViewModel, VDB extends ViewDataBinding> extends BaseBindingFragment<VM, VDB>
		implements dagger.hilt.internal.GeneratedComponentManager<Object> {
	/**
	 * Created once from the base context at the time of the first call; later calls reuse it even
	 * if the base context changes.
	 */
	private ContextWrapper componentContext;
	/**
	 * Volatile for the double-checked creation in getComponentManager.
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
		// After the first wrapper exists, a detached fragment still returns null here unless the
		// flag read at creation disabled the fix.
		this.initComponentContext();
		return this.componentContext;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper componentContext = this.componentContext;
		boolean sameActivity;
		// Only a second attach to a different activity fails; a first attach, or a repeat on the
		// same activity, passes.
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
		// Both init and inject guard themselves, so running them again after the Activity overload
		// has already done so changes nothing.
		super.onAttach(context);
		this.initComponentContext();
		this.injectIfNecessary();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Wraps the inflater for this fragment, so inflated views can reach the fragment
		// component.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	public final FragmentComponentManager getComponentManager() {
		if (this.componentManager == null) {
			Object lock = this.componentManagerLock;
			synchronized(lock) {
				// The lock stops two racing threads from each building a manager.
				if (this.componentManager == null)
					this.componentManager = this.createComponentManager();
			}
		}

		return this.componentManager;
	}

	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	protected void injectIfNecessary() {
		if (!this.injected) {
			// The flag goes up before injecting, so repeated attaches skip it, and a throw here
			// leaves it unretried. dagger.hilt.internal.UnsafeCasts.unsafeCast(this) must yield a HomeFragment or the cast throws.
			this.injected = true;
			((HomeFragmentInjector)this.generatedComponent()).injectHome((HomeFragment)dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
		}
	}

	@Override
	public final Object generatedComponent() {
		// Creates the manager on first use, which triggers getComponentManager's double-checked
		// creation.
		return this.getComponentManager().generatedComponent();
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// The inherited factory is passed in as the fallback that Hilt's fragment factory wraps.
		return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}
}
