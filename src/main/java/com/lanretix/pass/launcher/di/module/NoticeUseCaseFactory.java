/*
 * Builds a NoticeListViewUseCase for injection from two notice repositories plus a
 * PonkatsuMissionUseCase and a LogRecorderUseCase. get() resolves the four providers in field
 * order and passes the results to create. create forwards them to
 * UseCaseModule.provideNoticeUseCase and rejects a null result with a NullPointerException.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.LogRecorderUseCase;
import com.lanretix.pass.launcher.usecase.NoticeListViewUseCase;
import com.lanretix.pass.launcher.usecase.PonkatsuMissionUseCase;
import com.lanretix.pass.launcher.repository.NoticeReadRepository;
import com.lanretix.pass.launcher.repository.NoticeRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NoticeUseCaseFactory implements Provider<NoticeListViewUseCase> {
  private final Provider<NoticeRepository> noticeRepositoryProvider;

  private final Provider<NoticeReadRepository> noticeReadRepositoryProvider;

  private final Provider<PonkatsuMissionUseCase> appDataUseCaseProvider;

  /**
   * If this provider is backed by AppUseCaseFactory, each get() here also resolves that factory's
   * nine inputs before the notice use case is built.
   */
  private final Provider<LogRecorderUseCase> appLogUseCaseProvider;

  public NoticeUseCaseFactory(Provider<NoticeRepository> noticeRepositoryProvider,
      Provider<NoticeReadRepository> noticeReadRepositoryProvider,
      Provider<PonkatsuMissionUseCase> appDataUseCaseProvider,
      Provider<LogRecorderUseCase> appLogUseCaseProvider) {
    this.noticeRepositoryProvider = noticeRepositoryProvider;
    this.noticeReadRepositoryProvider = noticeReadRepositoryProvider;
    this.appDataUseCaseProvider = appDataUseCaseProvider;
    this.appLogUseCaseProvider = appLogUseCaseProvider;
  }

  @Override
  public NoticeListViewUseCase get() {
    // No instance is cached here; each call asks all four providers again, in field order.
    return create(noticeRepositoryProvider.get(), noticeReadRepositoryProvider.get(), appDataUseCaseProvider.get(), appLogUseCaseProvider.get());
  }

  public static NoticeListViewUseCase create(NoticeRepository noticeRepository,
      NoticeReadRepository noticeReadRepository, PonkatsuMissionUseCase appDataUseCase,
      LogRecorderUseCase appLogUseCase) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideNoticeUseCase(noticeRepository, noticeReadRepository, appDataUseCase, appLogUseCase));
  }
}
