package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.LogRecorderUseCase;
import com.lanretix.pass.launcher.usecase.NoticeListViewUseCase;
import com.lanretix.pass.launcher.usecase.PonkatsuMissionUseCase;
import repository.NoticeReadRepository;
import repository.NoticeRepository;
import wf.b_2;
import zf.a_2;

/**
 * Supplies a NoticeListViewUseCase. Its LogRecorderUseCase input comes from a source handed to the
 * constructor; this factory does not build it.
 */
public final class NoticeUseCaseFactory implements a_2<NoticeListViewUseCase> {
  private final a_2<NoticeRepository> noticeRepositoryProvider;

  private final a_2<NoticeReadRepository> noticeReadRepositoryProvider;

  private final a_2<PonkatsuMissionUseCase> appDataUseCaseProvider;

  private final a_2<LogRecorderUseCase> appLogUseCaseProvider;

  public NoticeUseCaseFactory(a_2<NoticeRepository> noticeRepositoryProvider,
      a_2<NoticeReadRepository> noticeReadRepositoryProvider,
      a_2<PonkatsuMissionUseCase> appDataUseCaseProvider,
      a_2<LogRecorderUseCase> appLogUseCaseProvider) {
    this.noticeRepositoryProvider = noticeRepositoryProvider;
    this.noticeReadRepositoryProvider = noticeReadRepositoryProvider;
    this.appDataUseCaseProvider = appDataUseCaseProvider;
    this.appLogUseCaseProvider = appLogUseCaseProvider;
  }

  /**
   * All four sources are resolved on each call, in parameter order, before being passed to
   * create().
   */
  @Override
  public NoticeListViewUseCase get() {
    return create(noticeRepositoryProvider.get(), noticeReadRepositoryProvider.get(), appDataUseCaseProvider.get(), appLogUseCaseProvider.get());
  }

  /**
   * Arguments are forwarded to provideNoticeUseCase by position and must keep its order.
   */
  public static NoticeListViewUseCase create(NoticeRepository noticeRepository,
      NoticeReadRepository noticeReadRepository, PonkatsuMissionUseCase appDataUseCase,
      LogRecorderUseCase appLogUseCase) {
    return b_2.d(UseCaseModule.INSTANCE.provideNoticeUseCase(noticeRepository, noticeReadRepository, appDataUseCase, appLogUseCase));
  }
}
