/*
 * Resolves a Context per request and delegates construction to the repository module.
 */
package com.lanretix.pass.launcher.di.module;

import android.content.Context;

import com.lanretix.pass.launcher.repository.LocationRepository;

/**
 * Supplies LocationRepository from RepositoryModule.INSTANCE.provideFileCacheRepository, using only a
 * Context.
 */
public final class LocalStorageFactory implements javax.inject.Provider<LocationRepository> {
    private final javax.inject.Provider<Context> contextProvider;

    public LocalStorageFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static LocationRepository createInstance(Context context) {
        LocationRepository provideFileCacheRepository = RepositoryModule.INSTANCE.provideFileCacheRepository(context);
        // A null from provideFileCacheRepository is turned into a NullPointerException here.
        return dagger.internal.Preconditions.checkNotNullFromProvides(provideFileCacheRepository);
    }

    @Override
    public LocationRepository get() {
        // No LocationRepository is kept, so two calls can return two different objects.
        return createInstance(this.contextProvider.get());
    }
}
