/*
 * Derives a NoticeReadDao from a CarrotDatabase through the stored DatabaseModule, with the same
 * shape as CarrotDaoFactory but a different DAO method.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.db.dao.CarrotDatabase;
import com.lanretix.pass.launcher.db.dao.NoticeReadDao;

public final class NoticeDaoFactory implements javax.inject.Provider<NoticeReadDao> {
    private final javax.inject.Provider<CarrotDatabase> databaseProvider;
    private final DatabaseModule module;

    public NoticeDaoFactory(DatabaseModule databaseModule, javax.inject.Provider<CarrotDatabase> databaseProvider) {
        this.module = databaseModule;
        this.databaseProvider = databaseProvider;
    }

    public static NoticeReadDao createInstance(DatabaseModule databaseModule, CarrotDatabase carrotDatabase) {
        NoticeReadDao noticeDao = databaseModule.provideNoticeDao(carrotDatabase);
        // A null DAO from provideNoticeDao becomes a NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(noticeDao);
    }

    @Override
    public NoticeReadDao get() {
        // Resolves the database on every call, so DAO reuse depends on the database provider's
        // scope.
        return createInstance(this.module, this.databaseProvider.get());
    }
}
