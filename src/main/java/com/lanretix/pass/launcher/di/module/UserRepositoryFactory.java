/*
 * Supplies a UserRepository from an ApiServiceFactory via
 * RepositoryModule.INSTANCE.provideApiMessageRepository, with a null check on the result.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.api.adapter.ApiServiceFactory;
import com.lanretix.pass.launcher.repository.UserRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserRepositoryFactory implements Provider<UserRepository> {
  private final Provider<ApiServiceFactory> apiAdapterProvider;

  public UserRepositoryFactory(Provider<ApiServiceFactory> apiAdapterProvider) {
    this.apiAdapterProvider = apiAdapterProvider;
  }

  @Override
  public UserRepository get() {
    // The ApiServiceFactory is requested on every call, so its provider governs whether calls
    // share one instance.
    return provideUserRepository(apiAdapterProvider.get());
  }

  public static UserRepository provideUserRepository(ApiServiceFactory apiService) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideApiMessageRepository(apiService));
  }
}
