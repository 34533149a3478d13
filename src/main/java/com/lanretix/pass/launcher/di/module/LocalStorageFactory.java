package com.lanretix.pass.launcher.di.module;

import android.content.Context;

import repository.LocationRepository;

/**
 * Supplies LocationRepository from DataModule.INSTANCE.provideFileCacheRepository, using only a
 * Context.
 */
public final class LocalStorageFactory implements zf.a_2<LocationRepository> {
    private final zf.a_2<Context> contextProvider;

    public LocalStorageFactory(zf.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static LocationRepository createInstance(Context context) {
        LocationRepository provideFileCacheRepository = DataModule.INSTANCE.provideFileCacheRepository(context);
        return wf.b_2.d(provideFileCacheRepository);
    }

    @Override
    public LocationRepository get() {
        // Nothing is cached here; each call reads the Context provider and calls the module again.
        return createInstance(this.contextProvider.get());
    }
}
