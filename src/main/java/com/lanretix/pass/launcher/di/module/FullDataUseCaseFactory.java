/*
 * Assembles a VideoAdUseCase from four repositories and a LogRecorderUseCase by passing them to
 * UseCaseModule.provideAdTrackingUseCase. The constructor stores one provider per dependency,
 * get() resolves them in argument order, and the static createFullDataUseCase forwards the
 * instances and rejects a null result. Fields, constructor parameters, static parameters and get()
 * arguments share one order: device data, device info, ad, id, log recorder.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.LogRecorderUseCase;
import com.lanretix.pass.launcher.usecase.VideoAdUseCase;
import com.lanretix.pass.launcher.repository.AdRepository;
import com.lanretix.pass.launcher.repository.DeviceDataRepository;
import com.lanretix.pass.launcher.repository.DeviceInfoRepository;
import com.lanretix.pass.launcher.repository.IdRepository;

public final class FullDataUseCaseFactory implements javax.inject.Provider {
  private final javax.inject.Provider<DeviceDataRepository> deviceDataRepositoryProvider;

  private final javax.inject.Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

  private final javax.inject.Provider<AdRepository> adRepositoryProvider;

  private final javax.inject.Provider<IdRepository> idRepositoryProvider;

  /**
   * Holds the LogRecorderUseCase provider, which fills the fifth and last argument.
   */
  private final javax.inject.Provider<LogRecorderUseCase> appLogUseCaseProvider;

  public FullDataUseCaseFactory(javax.inject.Provider<DeviceDataRepository> deviceDataRepositoryProvider,
      javax.inject.Provider<DeviceInfoRepository> deviceInfoRepositoryProvider,
      javax.inject.Provider<AdRepository> adRepositoryProvider, javax.inject.Provider<IdRepository> idRepositoryProvider,
      javax.inject.Provider<LogRecorderUseCase> appLogUseCaseProvider) {
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
    this.deviceInfoRepositoryProvider = deviceInfoRepositoryProvider;
    this.adRepositoryProvider = adRepositoryProvider;
    this.idRepositoryProvider = idRepositoryProvider;
    this.appLogUseCaseProvider = appLogUseCaseProvider;
  }

  public static VideoAdUseCase createFullDataUseCase(
      DeviceDataRepository deviceDataRepository, DeviceInfoRepository deviceInfoRepository,
      AdRepository adRepository, IdRepository idRepository,
      LogRecorderUseCase logRecorderUseCase) {
    // Forwards the five arguments unchanged; NullPointerException is thrown if the module returns
    // null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideAdTrackingUseCase(deviceDataRepository, deviceInfoRepository, adRepository, idRepository, logRecorderUseCase));
  }

  @Override
  public VideoAdUseCase get() {
    // Resolves the providers first to last on every call; if the third provider throws, the id and
    // log recorder providers are never asked and the module is not called.
    return createFullDataUseCase(deviceDataRepositoryProvider.get(), deviceInfoRepositoryProvider.get(), adRepositoryProvider.get(), idRepositoryProvider.get(), appLogUseCaseProvider.get());
  }
}
