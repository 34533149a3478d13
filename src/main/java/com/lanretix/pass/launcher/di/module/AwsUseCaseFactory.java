/*
 * Supplies SearchQueryUseCase built from an AwsRepository and a DeviceDataRepository through
 * UseCaseModule.INSTANCE.provideAwsUseCase. Both repositories are drawn from their providers on
 * every get(), and the result is null-checked.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.SearchQueryUseCase;
import com.lanretix.pass.launcher.repository.AwsRepository;
import com.lanretix.pass.launcher.repository.DeviceDataRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AwsUseCaseFactory implements Provider<SearchQueryUseCase> {
  private final Provider<AwsRepository> awsRepositoryProvider;

  private final Provider<DeviceDataRepository> deviceDataRepositoryProvider;

  public AwsUseCaseFactory(Provider<AwsRepository> awsRepositoryProvider,
      Provider<DeviceDataRepository> deviceDataRepositoryProvider) {
    this.awsRepositoryProvider = awsRepositoryProvider;
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
  }

  @Override
  public SearchQueryUseCase get() {
    // Arguments are evaluated left to right, so the AwsRepository provider runs before the
    // DeviceDataRepository provider.
    return provideAwsUseCase(awsRepositoryProvider.get(), deviceDataRepositoryProvider.get());
  }

  public static SearchQueryUseCase provideAwsUseCase(AwsRepository awsRepository,
      DeviceDataRepository deviceDataRepository) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideAwsUseCase(awsRepository, deviceDataRepository));
  }
}
