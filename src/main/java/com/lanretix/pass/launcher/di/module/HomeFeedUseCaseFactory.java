package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.AppInitUseCase;
import com.lanretix.pass.launcher.usecase.LaunchUseCase;
import com.lanretix.pass.launcher.usecase.PonkatsuMissionUseCase;
import repository.ArticleReadRepository;
import repository.DeviceDataRepository;
import wf.b_2;
import zf.a_2;

/**
 * The type argument, AppInitUseCase, decides what this factory supplies, whatever the class or
 * method names say.
 */
public final class HomeFeedUseCaseFactory implements a_2<AppInitUseCase> {
  private final a_2<DeviceDataRepository> deviceDataRepositoryProvider;

  private final a_2<PonkatsuMissionUseCase> appDataUseCaseProvider;

  private final a_2<ArticleReadRepository> articleReadRepositoryProvider;

  /**
   * Holds a LaunchUseCase provider, which goes to the module as its fourth argument.
   */
  private final a_2<LaunchUseCase> pushRequestUseCaseProvider;

  public HomeFeedUseCaseFactory(a_2<DeviceDataRepository> deviceDataRepositoryProvider,
      a_2<PonkatsuMissionUseCase> appDataUseCaseProvider,
      a_2<ArticleReadRepository> articleReadRepositoryProvider,
      a_2<LaunchUseCase> pushRequestUseCaseProvider) {
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
    this.appDataUseCaseProvider = appDataUseCaseProvider;
    this.articleReadRepositoryProvider = articleReadRepositoryProvider;
    this.pushRequestUseCaseProvider = pushRequestUseCaseProvider;
  }

  @Override
  public AppInitUseCase get() {
    // Java evaluates these get() calls left to right, so dependencies are resolved in parameter
    // order on every call. Nothing is cached here.
    return provideHomeFeedUseCase(deviceDataRepositoryProvider.get(), appDataUseCaseProvider.get(), articleReadRepositoryProvider.get(), pushRequestUseCaseProvider.get());
  }

  public static AppInitUseCase provideHomeFeedUseCase(DeviceDataRepository deviceDataRepository,
      PonkatsuMissionUseCase appDataUseCase, ArticleReadRepository articleReadRepository,
      LaunchUseCase pushRequestUseCase) {
    return b_2.d(UseCaseModule.INSTANCE.provideArticlePushUseCase(deviceDataRepository, appDataUseCase, articleReadRepository, pushRequestUseCase));
  }
}
