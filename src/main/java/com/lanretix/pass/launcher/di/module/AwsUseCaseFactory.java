package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.SearchQueryUseCase;
import repository.AwsRepository;
import repository.DeviceDataRepository;
import wf.b_2;
import zf.a_2;

/**
 * Supplies SearchQueryUseCase. Consumers are bound by this type argument, not by the class name.
 */
public final class AwsUseCaseFactory implements a_2<SearchQueryUseCase> {
  private final a_2<AwsRepository> awsRepositoryProvider;

  private final a_2<DeviceDataRepository> deviceDataRepositoryProvider;

  public AwsUseCaseFactory(a_2<AwsRepository> awsRepositoryProvider,
      a_2<DeviceDataRepository> deviceDataRepositoryProvider) {
    this.awsRepositoryProvider = awsRepositoryProvider;
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
  }

  @Override
  public SearchQueryUseCase get() {
    // awsRepositoryProvider is resolved before deviceDataRepositoryProvider. Reorder only if
    // neither lookup has side effects the other relies on.
    return provideAwsUseCase(awsRepositoryProvider.get(), deviceDataRepositoryProvider.get());
  }

  public static SearchQueryUseCase provideAwsUseCase(AwsRepository awsRepository,
      DeviceDataRepository deviceDataRepository) {
    return b_2.d(UseCaseModule.INSTANCE.provideAwsUseCase(awsRepository, deviceDataRepository));
  }
}
