package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.api.adapter.ApiServiceFactory;
import repository.MissionRepository;

/**
 * Supplies a MissionRepository through RepositoryModule.provideApiUserRepository from an
 * ApiServiceFactory. No instance is held, so each get() asks the module again.
 */
public final class ApiAdapterServiceFactory implements zf.a_2 {
  private final zf.a_2<ApiServiceFactory> apiAdapterProvider;

  public ApiAdapterServiceFactory(zf.a_2<ApiServiceFactory> apiAdapterProvider) {
    this.apiAdapterProvider = apiAdapterProvider;
  }

  public static MissionRepository createApiAdapterService(ApiServiceFactory apiService) {
    return wf.b_2.d(RepositoryModule.INSTANCE.provideApiUserRepository(apiService));
  }

  @Override
  public MissionRepository get() {
    return createApiAdapterService(apiAdapterProvider.get());
  }
}
