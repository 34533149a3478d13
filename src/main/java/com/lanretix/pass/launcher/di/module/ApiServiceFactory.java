package com.lanretix.pass.launcher.di.module;

import android.content.Context;

import repository.LoginRepository;

/**
 * Builds LoginRepository with DataModule.INSTANCE.provideApiHomeRepository from a Context and an
 * ApiAdapter.
 */
public final class ApiServiceFactory implements zf.a_2<LoginRepository> {
    private final zf.a_2<com.lanretix.pass.launcher.api.adapter.ApiAdapter> apiAdapterProvider;
    private final zf.a_2<Context> contextProvider;

    public ApiServiceFactory(zf.a_2<Context> contextProvider, zf.a_2<com.lanretix.pass.launcher.api.adapter.ApiAdapter> apiAdapterProvider) {
        this.contextProvider = contextProvider;
        this.apiAdapterProvider = apiAdapterProvider;
    }

    /**
     * The Context comes before the ApiAdapter, and both go straight to the module.
     */
    public static LoginRepository createInstance(Context context, com.lanretix.pass.launcher.api.adapter.ApiAdapter apiAdapter) {
        LoginRepository provideApiHomeRepository = DataModule.INSTANCE.provideApiHomeRepository(context, apiAdapter);
        return wf.b_2.d(provideApiHomeRepository);
    }

    @Override
    public LoginRepository get() {
        // Each call reads both providers and builds again.
        return createInstance(this.contextProvider.get(), this.apiAdapterProvider.get());
    }
}
