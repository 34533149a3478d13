/*
 * Produces a CarrotDao by asking the stored DatabaseModule instance to derive it from a
 * CarrotDatabase that is resolved per call.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.db.dao.CarrotDao;
import com.lanretix.pass.launcher.db.dao.CarrotDatabase;

public final class CarrotDaoFactory implements javax.inject.Provider<CarrotDao> {
    private final javax.inject.Provider<CarrotDatabase> databaseProvider;
    /**
     * Unlike the use-case factories, this one calls an instance method, so it keeps the module
     * object passed in at construction.
     */
    private final DatabaseModule module;

    public CarrotDaoFactory(DatabaseModule databaseModule, javax.inject.Provider<CarrotDatabase> databaseProvider) {
        this.module = databaseModule;
        this.databaseProvider = databaseProvider;
    }

    public static CarrotDao createInstance(DatabaseModule databaseModule, CarrotDatabase carrotDatabase) {
        CarrotDao searchHistoryDao = databaseModule.provideSearchHistoryDao(carrotDatabase);
        return dagger.internal.Preconditions.checkNotNullFromProvides(searchHistoryDao);
    }

    @Override
    public CarrotDao get() {
        // The database is looked up fresh each time; any sharing comes from the provider's
        // scoping.
        return createInstance(this.module, this.databaseProvider.get());
    }
}
