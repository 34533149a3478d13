/*
 * Supplies AppInitUseCase from four inputs: a DeviceDataRepository, the PonkatsuMissionUseCase, an
 * ArticleReadRepository and a LaunchUseCase. get() draws each from its provider and passes them to
 * UseCaseModule.INSTANCE.provideArticlePushUseCase, returning the result only if it is non-null.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.AppInitUseCase;
import com.lanretix.pass.launcher.usecase.LaunchUseCase;
import com.lanretix.pass.launcher.usecase.PonkatsuMissionUseCase;
import com.lanretix.pass.launcher.repository.ArticleReadRepository;
import com.lanretix.pass.launcher.repository.DeviceDataRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HomeFeedUseCaseFactory implements Provider<AppInitUseCase> {
  private final Provider<DeviceDataRepository> deviceDataRepositoryProvider;

  private final Provider<PonkatsuMissionUseCase> appDataUseCaseProvider;

  private final Provider<ArticleReadRepository> articleReadRepositoryProvider;

  /**
   * Typed as LaunchUseCase although the name refers to push requests; wiring matches on the type.
   */
  private final Provider<LaunchUseCase> pushRequestUseCaseProvider;

  public HomeFeedUseCaseFactory(Provider<DeviceDataRepository> deviceDataRepositoryProvider,
      Provider<PonkatsuMissionUseCase> appDataUseCaseProvider,
      Provider<ArticleReadRepository> articleReadRepositoryProvider,
      Provider<LaunchUseCase> pushRequestUseCaseProvider) {
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
    this.appDataUseCaseProvider = appDataUseCaseProvider;
    this.articleReadRepositoryProvider = articleReadRepositoryProvider;
    this.pushRequestUseCaseProvider = pushRequestUseCaseProvider;
  }

  @Override
  public AppInitUseCase get() {
    // Providers are queried left to right on every call, in the parameter order of
    // provideHomeFeedUseCase.
    return provideHomeFeedUseCase(deviceDataRepositoryProvider.get(), appDataUseCaseProvider.get(), articleReadRepositoryProvider.get(), pushRequestUseCaseProvider.get());
  }

  public static AppInitUseCase provideHomeFeedUseCase(DeviceDataRepository deviceDataRepository,
      PonkatsuMissionUseCase appDataUseCase, ArticleReadRepository articleReadRepository,
      LaunchUseCase pushRequestUseCase) {
    // The static method can be called directly with ready-made dependencies, for instance in a
    // test, and still applies the non-null check.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideArticlePushUseCase(deviceDataRepository, appDataUseCase, articleReadRepository, pushRequestUseCase));
  }
}
