/*
 * Adapts RepositoryModule.provideApiUserRepository to the Provider interface: get() resolves an
 * ApiServiceFactory and passes it through the static method, which yields a MissionRepository.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.api.adapter.ApiServiceFactory;
import com.lanretix.pass.launcher.repository.MissionRepository;

public final class ApiAdapterServiceFactory implements javax.inject.Provider {
  private final javax.inject.Provider<ApiServiceFactory> apiAdapterProvider;

  public ApiAdapterServiceFactory(javax.inject.Provider<ApiServiceFactory> apiAdapterProvider) {
    this.apiAdapterProvider = apiAdapterProvider;
  }

  public static MissionRepository createApiAdapterService(ApiServiceFactory apiService) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideApiUserRepository(apiService));
  }

  @Override
  public MissionRepository get() {
    // Nothing is cached, so every call asks apiAdapterProvider and the module again.
    return createApiAdapterService(apiAdapterProvider.get());
  }
}
