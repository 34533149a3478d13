package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.api.adapter.ApiServiceFactory;
import repository.UserRepository;
import wf.b_2;
import zf.a_2;

/**
 * Supplies the UserRepository that UserAbTestUseCaseFactory consumes. The module's
 * provideApiMessageRepository builds it.
 */
public final class UserRepositoryFactory implements a_2<UserRepository> {
  private final a_2<ApiServiceFactory> apiAdapterProvider;

  public UserRepositoryFactory(a_2<ApiServiceFactory> apiAdapterProvider) {
    this.apiAdapterProvider = apiAdapterProvider;
  }

  @Override
  public UserRepository get() {
    return provideUserRepository(apiAdapterProvider.get());
  }

  public static UserRepository provideUserRepository(ApiServiceFactory apiService) {
    return b_2.d(RepositoryModule.INSTANCE.provideApiMessageRepository(apiService));
  }
}
