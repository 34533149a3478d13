package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.api.adapter.ApiServiceFactory;
import repository.AreaRepository;
import wf.b_2;
import zf.a_2;

/**
 * Supplies AreaRepository through the module's provideApiArticleRepository. The type argument, not
 * either method name, decides where it is injected.
 */
public final class RemoteRepositoryFactory implements a_2<AreaRepository> {
  private final a_2<ApiServiceFactory> apiAdapterProvider;

  public RemoteRepositoryFactory(a_2<ApiServiceFactory> apiAdapterProvider) {
    this.apiAdapterProvider = apiAdapterProvider;
  }

  @Override
  public AreaRepository get() {
    return provideRemoteRepository(apiAdapterProvider.get());
  }

  public static AreaRepository provideRemoteRepository(ApiServiceFactory apiService) {
    return b_2.d(RepositoryModule.INSTANCE.provideApiArticleRepository(apiService));
  }
}
