package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.api.adapter.ApiServiceFactory;
import repository.ArticleRepository;
import wf.b_2;
import zf.a_2;

/**
 * Supplies ArticleRepository via the module's provideApiDeviceRepository. RemoteRepositoryFactory
 * takes the same ApiServiceFactory input to build AreaRepository.
 */
public final class ApiRepositoryFactory implements a_2<ArticleRepository> {
  private final a_2<ApiServiceFactory> apiAdapterProvider;

  public ApiRepositoryFactory(a_2<ApiServiceFactory> apiAdapterProvider) {
    this.apiAdapterProvider = apiAdapterProvider;
  }

  @Override
  public ArticleRepository get() {
    return provideApiRepository(apiAdapterProvider.get());
  }

  public static ArticleRepository provideApiRepository(ApiServiceFactory apiService) {
    return b_2.d(RepositoryModule.INSTANCE.provideApiDeviceRepository(apiService));
  }
}
