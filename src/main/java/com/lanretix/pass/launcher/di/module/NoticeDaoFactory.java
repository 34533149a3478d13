package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.db.dao.CarrotDatabase;
import com.lanretix.pass.launcher.db.dao.NoticeReadDao;

/**
 * Gets NoticeReadDao from a CarrotDatabase through the DatabaseModule object given to the
 * constructor.
 */
public final class NoticeDaoFactory implements zf.a_2<NoticeReadDao> {
    private final zf.a_2<CarrotDatabase> databaseProvider;
    private final DatabaseModule module;

    public NoticeDaoFactory(DatabaseModule databaseModule, zf.a_2<CarrotDatabase> databaseProvider) {
        this.module = databaseModule;
        this.databaseProvider = databaseProvider;
    }

    public static NoticeReadDao createInstance(DatabaseModule databaseModule, CarrotDatabase carrotDatabase) {
        NoticeReadDao noticeDao = databaseModule.provideNoticeDao(carrotDatabase);
        return wf.b_2.d(noticeDao);
    }

    @Override
    public NoticeReadDao get() {
        // Asks the database provider on every call; whether the same database comes back is up to
        // that provider.
        return createInstance(this.module, this.databaseProvider.get());
    }
}
