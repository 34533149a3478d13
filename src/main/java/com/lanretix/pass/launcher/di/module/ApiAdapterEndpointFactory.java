/*
 * Adapts RepositoryModule.provideApiInfoRepository to the Provider interface, turning an
 * ApiServiceFactory into a PushSettingRequestRepository; get() resolves the service first, then
 * calls the static method.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.api.adapter.ApiServiceFactory;
import com.lanretix.pass.launcher.repository.PushSettingRequestRepository;

public final class ApiAdapterEndpointFactory implements javax.inject.Provider {
  private final javax.inject.Provider<ApiServiceFactory> apiAdapterProvider;

  public ApiAdapterEndpointFactory(javax.inject.Provider<ApiServiceFactory> apiAdapterProvider) {
    this.apiAdapterProvider = apiAdapterProvider;
  }

  public static PushSettingRequestRepository createApiAdapterEndpoint(
      ApiServiceFactory apiService) {
    // Throws NullPointerException if the module returns null, so callers never receive null from
    // here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideApiInfoRepository(apiService));
  }

  @Override
  public PushSettingRequestRepository get() {
    return createApiAdapterEndpoint(apiAdapterProvider.get());
  }
}
