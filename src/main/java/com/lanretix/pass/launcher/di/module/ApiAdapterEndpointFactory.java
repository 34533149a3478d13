package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.api.adapter.ApiServiceFactory;
import repository.PushSettingRequestRepository;

/**
 * Supplies a PushSettingRequestRepository through RepositoryModule.provideApiInfoRepository from
 * an ApiServiceFactory. No instance is kept, so each get() asks the module again.
 */
public final class ApiAdapterEndpointFactory implements zf.a_2 {
  private final zf.a_2<ApiServiceFactory> apiAdapterProvider;

  public ApiAdapterEndpointFactory(zf.a_2<ApiServiceFactory> apiAdapterProvider) {
    this.apiAdapterProvider = apiAdapterProvider;
  }

  public static PushSettingRequestRepository createApiAdapterEndpoint(
      ApiServiceFactory apiService) {
    return wf.b_2.d(RepositoryModule.INSTANCE.provideApiInfoRepository(apiService));
  }

  @Override
  public PushSettingRequestRepository get() {
    return createApiAdapterEndpoint(apiAdapterProvider.get());
  }
}
