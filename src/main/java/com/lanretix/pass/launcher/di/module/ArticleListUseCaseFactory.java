package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.PonkatsuMissionUseCase;
import com.lanretix.pass.launcher.usecase.TabListUseCase;
import repository.AbTestRepository;
import repository.ArticleReadRepository;
import repository.ArticleRepository;
import repository.DeviceDataRepository;

/**
 * Supplies a TabListUseCase built by UseCaseModule.provideArticleSyncUseCase.
 */
public final class ArticleListUseCaseFactory implements zf.a_2 {
  private final zf.a_2 appDataUseCaseProvider;

  private final zf.a_2 articleReadRepositoryProvider;

  private final zf.a_2 articleRepositoryProvider;

  private final zf.a_2 deviceDataRepositoryProvider;

  private final zf.a_2 abTestRepositoryProvider;

  /**
   * appDataUseCaseProvider must yield a PonkatsuMissionUseCase. The five providers are untyped, so
   * a reordered argument list compiles and fails only at the casts in get().
   */
  public ArticleListUseCaseFactory(zf.a_2 appDataUseCaseProvider,
      zf.a_2 articleReadRepositoryProvider,
      zf.a_2 articleRepositoryProvider,
      zf.a_2 deviceDataRepositoryProvider,
      zf.a_2 abTestRepositoryProvider) {
    this.appDataUseCaseProvider = appDataUseCaseProvider;
    this.articleReadRepositoryProvider = articleReadRepositoryProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
    this.abTestRepositoryProvider = abTestRepositoryProvider;
  }

  @Override
  public TabListUseCase get() {
    return provideArticleListUseCase((PonkatsuMissionUseCase) appDataUseCaseProvider.get(), (ArticleReadRepository) articleReadRepositoryProvider.get(), (ArticleRepository) articleRepositoryProvider.get(), (DeviceDataRepository) deviceDataRepositoryProvider.get(), (AbTestRepository) abTestRepositoryProvider.get());
  }

  /**
   * Arguments reach provideArticleSyncUseCase in the order they arrive here, so both lists must
   * change together.
   */
  public static TabListUseCase provideArticleListUseCase(
      PonkatsuMissionUseCase ponkatsuMissionUseCase, ArticleReadRepository articleReadRepository,
      ArticleRepository articleRepository, DeviceDataRepository deviceDataRepository,
      AbTestRepository abTestRepository) {
    return (TabListUseCase) wf.b_2.d(UseCaseModule.INSTANCE.provideArticleSyncUseCase(ponkatsuMissionUseCase, articleReadRepository, articleRepository, deviceDataRepository, abTestRepository));
  }
}
