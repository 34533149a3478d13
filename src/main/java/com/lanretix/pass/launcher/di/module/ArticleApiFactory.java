package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.api.adapter.ApiServiceFactory;
import repository.NoticeRepository;

/**
 * Supplies a NoticeRepository through RepositoryModule.provideApiAdRepository. Each get() resolves
 * the ApiServiceFactory again and keeps no instance.
 */
public final class ArticleApiFactory implements zf.a_2 {
  private final zf.a_2<ApiServiceFactory> apiAdapterProvider;

  public ArticleApiFactory(zf.a_2<ApiServiceFactory> apiAdapterProvider) {
    this.apiAdapterProvider = apiAdapterProvider;
  }

  public static NoticeRepository createArticleApi(ApiServiceFactory apiService) {
    return wf.b_2.d(RepositoryModule.INSTANCE.provideApiAdRepository(apiService));
  }

  @Override
  public NoticeRepository get() {
    return createArticleApi(apiAdapterProvider.get());
  }
}
