/*
 * Supplies an ArticleRepository built from an ApiServiceFactory through
 * RepositoryModule.INSTANCE.provideApiDeviceRepository, with a null check on the result.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.api.adapter.ApiServiceFactory;
import com.lanretix.pass.launcher.repository.ArticleRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiRepositoryFactory implements Provider<ArticleRepository> {
  private final Provider<ApiServiceFactory> apiAdapterProvider;

  public ApiRepositoryFactory(Provider<ApiServiceFactory> apiAdapterProvider) {
    this.apiAdapterProvider = apiAdapterProvider;
  }

  @Override
  public ArticleRepository get() {
    return provideApiRepository(apiAdapterProvider.get());
  }

  public static ArticleRepository provideApiRepository(ApiServiceFactory apiService) {
    // A null return from the module becomes a NullPointerException here, so an ArticleRepository
    // handed out by this factory is never null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideApiDeviceRepository(apiService));
  }
}
