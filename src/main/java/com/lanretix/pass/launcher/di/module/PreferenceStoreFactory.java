/*
 * Resolves a Context on each request and passes it to the repository module to build the
 * repository.
 */
package com.lanretix.pass.launcher.di.module;

import android.content.Context;

import com.lanretix.pass.launcher.repository.NetworkRepository;

/**
 * Supplies NetworkRepository through RepositoryModule.INSTANCE.provideDefaultRepository from a Context.
 */
public final class PreferenceStoreFactory implements javax.inject.Provider<NetworkRepository> {
    private final javax.inject.Provider<Context> contextProvider;

    public PreferenceStoreFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static NetworkRepository createInstance(Context context) {
        NetworkRepository provideDefaultRepository = RepositoryModule.INSTANCE.provideDefaultRepository(context);
        // A null from provideDefaultRepository surfaces here as a NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(provideDefaultRepository);
    }

    @Override
    public NetworkRepository get() {
        // Nothing is cached, so each call may yield a separate repository.
        return createInstance(this.contextProvider.get());
    }
}
