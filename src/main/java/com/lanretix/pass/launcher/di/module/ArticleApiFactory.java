/*
 * Wraps RepositoryModule.provideApiNoticeRepository as a Provider, mapping an ApiServiceFactory to
 * a NoticeRepository through the static createArticleApi that get() delegates to.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.api.adapter.ApiServiceFactory;
import com.lanretix.pass.launcher.repository.NoticeRepository;

/**
 * Supplies a NoticeRepository through RepositoryModule.provideApiNoticeRepository. Each get() resolves
 * the ApiServiceFactory again and keeps no instance.
 */
public final class ArticleApiFactory implements javax.inject.Provider {
  private final javax.inject.Provider<ApiServiceFactory> apiAdapterProvider;

  public ArticleApiFactory(javax.inject.Provider<ApiServiceFactory> apiAdapterProvider) {
    this.apiAdapterProvider = apiAdapterProvider;
  }

  public static NoticeRepository createArticleApi(ApiServiceFactory apiService) {
    // A null from the module is rejected here with a NullPointerException, so get() either returns
    // an instance or throws.
    return dagger.internal.Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideApiNoticeRepository(apiService));
  }

  @Override
  public NoticeRepository get() {
    return createArticleApi(apiAdapterProvider.get());
  }
}
