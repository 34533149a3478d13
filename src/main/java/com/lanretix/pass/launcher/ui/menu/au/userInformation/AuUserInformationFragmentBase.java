/*
 * Hilt injection base for the user information fragment. It wraps the fragment's context, creates
 * a FragmentComponentManager on first use and injects the concrete AuUserInformationFragment once
 * through AuUserInformationInjector. Attach drives the chain: onAttach caches the wrapper, then
 * injectIfNecessary calls generatedComponent, which calls getComponentManager. Inflated views and
 * default view model creation are also routed through Hilt.
 */
package com.lanretix.pass.launcher.ui.menu.au.userInformation;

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
 * autユーザ情報画面のベースクラス
 *
 * @param <VM> autユーザ情報画面のViewModelクラス
 */
public abstract class AuUserInformationFragmentBase<VM extends BaseViewModel> extends BaseFragment2<VM> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Component Lockオブジェクト
     */
    private final Object componentManagerLock = new Object();

    /**
     * 依存関係管理オブジェクト
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * 依存関係の注入済みフラグ
     */
    private boolean injected = false;

    /**
     * コンテキスト
     */
    private ContextWrapper componentContext;

    /**
     * コンテキスト情報フラグ
     */
    private boolean disableGetContextFix;

    /**
     * Runs once. Later calls keep the first wrapper and flag even if super.getContext() changes.
     */
    private void ensureComponentContext() {
        // Wrapper and flag are assigned together in one branch, so getContext always reads the
        // flag for the base context that the cached wrapper was built from.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns null only while super.getContext() is null and the flag is false. Otherwise it returns the
     * cached wrapper, even when there is no base context.
     */
    @Override
    public Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // If getContext runs with a base context before any onAttach, the wrapper gets built here
        // instead.
        ensureComponentContext();
        return componentContext;
    }

    /**
     * フラグメントがActivityに紐付けられる時に呼ばれる
     *
     * @param activity 格納先のActivity情報
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This is read before ensureComponentContext, so the check only sees a wrapper from an
        // earlier attach; on a first attach it is null and the check passes.
        ContextWrapper wrappedContext = componentContext;
        // The cached wrapper is never replaced, so reattaching this instance to another activity
        // fails here rather than keeping the previous activity's context.
        dagger.hilt.internal.Preconditions.checkState(
                        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentContext();
        // This runs on every attach, but the injected flag limits injection to the first; if both
        // onAttach overloads run for one attach, the second call does nothing.
        injectIfNecessary();
    }

    /**
     * フラグメントがActivityに紐付けられる時に呼ばれる
     *
     * @param context 格納先のContext情報
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectIfNecessary();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The parent inflater is cloned rather than changed, so only views inflated through the
        // clone receive a context wrapper tied to this fragment.
        return superLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
    }

    /**
     * 依存関係管理インスタンスを生成する
     *
     * @return 生成された依存関係管理オブジェクト
     */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * 依存関係管理取得メソッド
     *
     * @return 生成された依存関係管理オブジェクト(未生成の場合は新規生成)
     */
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            // Double-checked locking: the volatile field lets later calls skip the lock, and the
            // recheck inside it stops two racing threads from each creating a manager.
            synchronized (componentManagerLock) {
                if (this.componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * FragmentComponentManager を生成するメソッド。
     *
     * <p>このメソッドのオーバーライドにより、カスタム FragmentComponentManager を提供することができます。
     * 既定の実装は {@code new FragmentComponentManager(this)} の場合は必要ありません。</p>
     *
     * @return 新しく生成された FragmentComponentManager
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * ViewModelProviderFactoryを取得するメソッド
     *
     * @return ViewModelProviderFactory
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives the superclass default factory as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * 依存関係を注入する
     */
    protected void injectIfNecessary() {
        if (!injected) {
            // The flag is set before injecting, so a failing inject is not retried. The casts
            // require the component to implement AuUserInformationInjector and this instance to be
            // an AuUserInformationFragment.
            injected = true;
            ((AuUserInformationInjector) generatedComponent()).inject(dagger.hilt.internal.UnsafeCasts.<AuUserInformationFragment>unsafeCast(this));
        }
    }
}
