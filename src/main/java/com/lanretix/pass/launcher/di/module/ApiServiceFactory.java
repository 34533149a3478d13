/*
 * Resolves a Context and an adapter-package ApiServiceFactory on demand and hands them to the
 * repository module.
 */
package com.lanretix.pass.launcher.di.module;

import android.content.Context;

import com.lanretix.pass.launcher.repository.LoginRepository;

/**
 * Builds LoginRepository with RepositoryModule.INSTANCE.provideApiHomeRepository from a Context and an
 * ApiAdapter.
 */
public final class ApiServiceFactory implements javax.inject.Provider<LoginRepository> {
    /**
     * Fully qualified because this class has the same simple name, ApiServiceFactory, as the
     * adapter type it depends on.
     */
    private final javax.inject.Provider<com.lanretix.pass.launcher.api.adapter.ApiServiceFactory> apiAdapterProvider;
    private final javax.inject.Provider<Context> contextProvider;

    public ApiServiceFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<com.lanretix.pass.launcher.api.adapter.ApiServiceFactory> apiAdapterProvider) {
        this.contextProvider = contextProvider;
        this.apiAdapterProvider = apiAdapterProvider;
    }

    public static LoginRepository createInstance(Context context, com.lanretix.pass.launcher.api.adapter.ApiServiceFactory apiAdapter) {
        LoginRepository provideApiHomeRepository = RepositoryModule.INSTANCE.provideApiHomeRepository(context, apiAdapter);
        // A null result from the module is turned into a NullPointerException here.
        return dagger.internal.Preconditions.checkNotNullFromProvides(provideApiHomeRepository);
    }

    @Override
    public LoginRepository get() {
        // The context is resolved before the adapter, matching the createInstance parameter order.
        return createInstance(this.contextProvider.get(), this.apiAdapterProvider.get());
    }
}
