/*
 * Creates a CarrotDatabase by handing an Application to the stored DatabaseModule's
 * provideDatabase.
 */
package com.lanretix.pass.launcher.di.module;

import android.app.Application;

import com.lanretix.pass.launcher.db.dao.CarrotDatabase;

public final class CarrotDatabaseFactory implements javax.inject.Provider<CarrotDatabase> {
    private final javax.inject.Provider<Application> appProvider;
    private final DatabaseModule module;

    public CarrotDatabaseFactory(DatabaseModule databaseModule, javax.inject.Provider<Application> appProvider) {
        this.module = databaseModule;
        this.appProvider = appProvider;
    }

    /**
     * A null database from the module becomes a NullPointerException here instead of surfacing
     * later in code that depends on it.
     */
    public static CarrotDatabase createInstance(DatabaseModule databaseModule, Application application) {
        CarrotDatabase carrotDatabase = databaseModule.provideDatabase(application);
        return dagger.internal.Preconditions.checkNotNullFromProvides(carrotDatabase);
    }

    @Override
    public CarrotDatabase get() {
        // Resolves the Application on each call before delegating to createInstance.
        return createInstance(this.module, this.appProvider.get());
    }
}
