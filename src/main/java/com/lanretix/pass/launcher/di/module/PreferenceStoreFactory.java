package com.lanretix.pass.launcher.di.module;

import android.content.Context;

import repository.NetworkRepository;

/**
 * Supplies NetworkRepository through DataModule.INSTANCE.provideDefaultRepository from a Context.
 */
public final class PreferenceStoreFactory implements zf.a_2<NetworkRepository> {
    private final zf.a_2<Context> contextProvider;

    public PreferenceStoreFactory(zf.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static NetworkRepository createInstance(Context context) {
        NetworkRepository provideDefaultRepository = DataModule.INSTANCE.provideDefaultRepository(context);
        return wf.b_2.d(provideDefaultRepository);
    }

    @Override
    public NetworkRepository get() {
        // Each call reads the Context provider and calls the module again.
        return createInstance(this.contextProvider.get());
    }
}
