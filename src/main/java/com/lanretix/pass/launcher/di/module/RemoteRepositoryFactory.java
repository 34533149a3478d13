/*
 * Supplies an AreaRepository from an ApiServiceFactory through
 * RepositoryModule.INSTANCE.provideApiArticleRepository and rejects a null result.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.api.adapter.ApiServiceFactory;
import com.lanretix.pass.launcher.repository.AreaRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RemoteRepositoryFactory implements Provider<AreaRepository> {
  private final Provider<ApiServiceFactory> apiAdapterProvider;

  public RemoteRepositoryFactory(Provider<ApiServiceFactory> apiAdapterProvider) {
    this.apiAdapterProvider = apiAdapterProvider;
  }

  @Override
  public AreaRepository get() {
    // The ApiServiceFactory is drawn from its provider on each call; this class caches nothing.
    return provideRemoteRepository(apiAdapterProvider.get());
  }

  public static AreaRepository provideRemoteRepository(ApiServiceFactory apiService) {
    // Callers that already hold an ApiServiceFactory can use this static form directly.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideApiArticleRepository(apiService));
  }
}
