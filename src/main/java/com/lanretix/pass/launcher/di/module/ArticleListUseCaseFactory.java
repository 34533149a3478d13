/*
 * Supplies a TabListUseCase built from five dependencies. get() fetches each one from a raw
 * provider, casts it and forwards the values to the static provideArticleListUseCase. That method
 * calls UseCaseModule.INSTANCE.provideArticleSyncUseCase and refuses a null result. Constructor,
 * fields, get() and the static method all keep the same argument order, and anyone adding a
 * dependency must preserve that order in every place.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.PonkatsuMissionUseCase;
import com.lanretix.pass.launcher.usecase.TabListUseCase;
import com.lanretix.pass.launcher.repository.AbTestRepository;
import com.lanretix.pass.launcher.repository.ArticleReadRepository;
import com.lanretix.pass.launcher.repository.ArticleRepository;
import com.lanretix.pass.launcher.repository.DeviceDataRepository;

public final class ArticleListUseCaseFactory implements javax.inject.Provider {
  /**
   * Holds the provider whose value get() casts to PonkatsuMissionUseCase and passes first.
   */
  private final javax.inject.Provider appDataUseCaseProvider;

  private final javax.inject.Provider articleReadRepositoryProvider;

  private final javax.inject.Provider articleRepositoryProvider;

  private final javax.inject.Provider deviceDataRepositoryProvider;

  private final javax.inject.Provider abTestRepositoryProvider;

  public ArticleListUseCaseFactory(javax.inject.Provider appDataUseCaseProvider,
      javax.inject.Provider articleReadRepositoryProvider,
      javax.inject.Provider articleRepositoryProvider,
      javax.inject.Provider deviceDataRepositoryProvider,
      javax.inject.Provider abTestRepositoryProvider) {
    this.appDataUseCaseProvider = appDataUseCaseProvider;
    this.articleReadRepositoryProvider = articleReadRepositoryProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
    this.abTestRepositoryProvider = abTestRepositoryProvider;
  }

  @Override
  public TabListUseCase get() {
    // The casts are unchecked. A provider bound to another type throws ClassCastException here,
    // not when the factory is constructed.
    return provideArticleListUseCase((PonkatsuMissionUseCase) appDataUseCaseProvider.get(), (ArticleReadRepository) articleReadRepositoryProvider.get(), (ArticleRepository) articleRepositoryProvider.get(), (DeviceDataRepository) deviceDataRepositoryProvider.get(), (AbTestRepository) abTestRepositoryProvider.get());
  }

  public static TabListUseCase provideArticleListUseCase(
      PonkatsuMissionUseCase ponkatsuMissionUseCase, ArticleReadRepository articleReadRepository,
      ArticleRepository articleRepository, DeviceDataRepository deviceDataRepository,
      AbTestRepository abTestRepository) {
    // The built object comes from provideArticleSyncUseCase, and a null from it raises
    // NullPointerException.
    return (TabListUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideArticleSyncUseCase(ponkatsuMissionUseCase, articleReadRepository, articleRepository, deviceDataRepository, abTestRepository));
  }
}
