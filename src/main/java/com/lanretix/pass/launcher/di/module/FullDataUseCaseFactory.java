package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.LogRecorderUseCase;
import com.lanretix.pass.launcher.usecase.VideoAdUseCase;
import repository.AdRepository;
import repository.DeviceDataRepository;
import repository.DeviceInfoRepository;
import repository.IdRepository;

/**
 * Supplies a VideoAdUseCase from UseCaseModule.provideAdTrackingUseCase using four repositories
 * and a LogRecorderUseCase. The field appLogUseCaseProvider holds that LogRecorderUseCase
 * provider.
 */
public final class FullDataUseCaseFactory implements zf.a_2 {
  private final zf.a_2<DeviceDataRepository> deviceDataRepositoryProvider;

  private final zf.a_2<DeviceInfoRepository> deviceInfoRepositoryProvider;

  private final zf.a_2<AdRepository> adRepositoryProvider;

  private final zf.a_2<IdRepository> idRepositoryProvider;

  private final zf.a_2<LogRecorderUseCase> appLogUseCaseProvider;

  public FullDataUseCaseFactory(zf.a_2<DeviceDataRepository> deviceDataRepositoryProvider,
      zf.a_2<DeviceInfoRepository> deviceInfoRepositoryProvider,
      zf.a_2<AdRepository> adRepositoryProvider, zf.a_2<IdRepository> idRepositoryProvider,
      zf.a_2<LogRecorderUseCase> appLogUseCaseProvider) {
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
    this.deviceInfoRepositoryProvider = deviceInfoRepositoryProvider;
    this.adRepositoryProvider = adRepositoryProvider;
    this.idRepositoryProvider = idRepositoryProvider;
    this.appLogUseCaseProvider = appLogUseCaseProvider;
  }

  /**
   * Parameter order mirrors provideAdTrackingUseCase: device data, device info, ad, id, then the
   * log recorder. Change the field, the constructor, this signature and get() together.
   */
  public static VideoAdUseCase createFullDataUseCase(
      DeviceDataRepository deviceDataRepository, DeviceInfoRepository deviceInfoRepository,
      AdRepository adRepository, IdRepository idRepository,
      LogRecorderUseCase logRecorderUseCase) {
    return wf.b_2.d(UseCaseModule.INSTANCE.provideAdTrackingUseCase(deviceDataRepository, deviceInfoRepository, adRepository, idRepository, logRecorderUseCase));
  }

  /**
   * All five providers are resolved in argument order on every call, and nothing is reused between
   * calls.
   */
  @Override
  public VideoAdUseCase get() {
    return createFullDataUseCase(deviceDataRepositoryProvider.get(), deviceInfoRepositoryProvider.get(), adRepositoryProvider.get(), idRepositoryProvider.get(), appLogUseCaseProvider.get());
  }
}
