/*
 * Builds a ConsentUseCase from a UserRepository, a DeviceDataRepository and a SearchQueryUseCase
 * through UseCaseModule.provideAwsAccountUseCase. get() resolves the three providers in that order
 * and passes them to the static createUserDeviceUseCase, which checks the module's result for
 * null.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.ConsentUseCase;
import com.lanretix.pass.launcher.usecase.SearchQueryUseCase;
import com.lanretix.pass.launcher.repository.DeviceDataRepository;
import com.lanretix.pass.launcher.repository.UserRepository;

public final class UserDeviceUseCaseFactory implements javax.inject.Provider {
  private final javax.inject.Provider<UserRepository> userRepositoryProvider;

  private final javax.inject.Provider<DeviceDataRepository> deviceDataRepositoryProvider;

  /**
   * Holds the SearchQueryUseCase provider, which fills the third argument to the module.
   */
  private final javax.inject.Provider<SearchQueryUseCase> awsUseCaseProvider;

  public UserDeviceUseCaseFactory(javax.inject.Provider<UserRepository> userRepositoryProvider,
      javax.inject.Provider<DeviceDataRepository> deviceDataRepositoryProvider,
      javax.inject.Provider<SearchQueryUseCase> awsUseCaseProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
    this.awsUseCaseProvider = awsUseCaseProvider;
  }

  public static ConsentUseCase createUserDeviceUseCase(UserRepository userRepository,
      DeviceDataRepository deviceDataRepository, SearchQueryUseCase searchQueryUseCase) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideAwsAccountUseCase(userRepository, deviceDataRepository, searchQueryUseCase));
  }

  @Override
  public ConsentUseCase get() {
    // Each call resolves all three again; if the user repository provider throws, the other two
    // providers and the module are never reached.
    return createUserDeviceUseCase(userRepositoryProvider.get(), deviceDataRepositoryProvider.get(), awsUseCaseProvider.get());
  }
}
