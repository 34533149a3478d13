/*
 * Supplies an AppRepository from an ApiServiceFactory via
 * RepositoryModule.INSTANCE.provideApiAppRepository and refuses a null result.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.api.adapter.ApiServiceFactory;
import com.lanretix.pass.launcher.repository.AppRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppRepositoryFactory implements Provider<AppRepository> {
  private final Provider<ApiServiceFactory> apiAdapterProvider;

  public AppRepositoryFactory(Provider<ApiServiceFactory> apiAdapterProvider) {
    this.apiAdapterProvider = apiAdapterProvider;
  }

  @Override
  public AppRepository get() {
    // The ApiServiceFactory is requested from its provider on every call; this factory keeps no
    // instance of its own.
    return provideAppRepository(apiAdapterProvider.get());
  }

  public static AppRepository provideAppRepository(ApiServiceFactory apiService) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideApiAppRepository(apiService));
  }
}
