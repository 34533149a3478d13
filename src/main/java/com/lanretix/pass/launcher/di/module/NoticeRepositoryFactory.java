/*
 * Wraps a NoticeReadDao, resolved per call, in a NoticeReadRepository via the repository module.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.db.dao.NoticeReadDao;
import com.lanretix.pass.launcher.repository.NoticeReadRepository;

/**
 * Builds NoticeReadRepository from a NoticeReadDao through
 * RepositoryModule.INSTANCE.provideNoticeDbRepository.
 */
public final class NoticeRepositoryFactory implements javax.inject.Provider<NoticeReadRepository> {
    private final javax.inject.Provider<NoticeReadDao> noticeDaoProvider;

    public NoticeRepositoryFactory(javax.inject.Provider<NoticeReadDao> noticeDaoProvider) {
        this.noticeDaoProvider = noticeDaoProvider;
    }

    public static NoticeReadRepository createInstance(NoticeReadDao noticeReadDao) {
        NoticeReadRepository provideNoticeDbRepository = RepositoryModule.INSTANCE.provideNoticeDbRepository(noticeReadDao);
        // checkNotNullFromProvides returns the value unchanged when it is non-null and throws
        // NullPointerException otherwise.
        return dagger.internal.Preconditions.checkNotNullFromProvides(provideNoticeDbRepository);
    }

    @Override
    public NoticeReadRepository get() {
        // Only the DAO provider is consulted, so any database access goes through whatever that
        // provider builds.
        return createInstance(this.noticeDaoProvider.get());
    }
}
