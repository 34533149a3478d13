package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.db.dao.NoticeReadDao;
import repository.NoticeReadRepository;

/**
 * Builds NoticeReadRepository from a NoticeReadDao through
 * DataModule.INSTANCE.provideNoticeDbRepository.
 */
public final class NoticeRepositoryFactory implements zf.a_2<NoticeReadRepository> {
    private final zf.a_2<NoticeReadDao> noticeDaoProvider;

    public NoticeRepositoryFactory(zf.a_2<NoticeReadDao> noticeDaoProvider) {
        this.noticeDaoProvider = noticeDaoProvider;
    }

    public static NoticeReadRepository createInstance(NoticeReadDao noticeReadDao) {
        NoticeReadRepository provideNoticeDbRepository = DataModule.INSTANCE.provideNoticeDbRepository(noticeReadDao);
        return wf.b_2.d(provideNoticeDbRepository);
    }

    @Override
    public NoticeReadRepository get() {
        // Asks the DAO provider each time, so the DAO used is whatever that provider returns.
        return createInstance(this.noticeDaoProvider.get());
    }
}
