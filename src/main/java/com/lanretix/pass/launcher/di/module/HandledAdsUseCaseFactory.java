package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.AdRewardUseCase;
import com.lanretix.pass.launcher.usecase.SessionUseCase2;
import repository.AbTestRepository;
import repository.AdRepository;
import repository.DeviceDataRepository;
import repository.DeviceInfoRepository;
import repository.EncryptedDeviceDataRepository;
import repository.IdRepository;
import wf.b_2;
import zf.a_2;

/**
 * Supplies an AdRewardUseCase from eight inputs through provideDeviceRegistrationUseCase.
 */
public final class HandledAdsUseCaseFactory implements a_2<AdRewardUseCase> {
  private final a_2<DeviceDataRepository> deviceDataRepositoryProvider;

  private final a_2<DeviceInfoRepository> deviceInfoRepositoryProvider;

  private final a_2<EncryptedDeviceDataRepository> encryptedDeviceDataRepositoryProvider;

  private final a_2<AbTestRepository> abTestRepositoryProvider;

  private final a_2<IdRepository> idRepositoryProvider;

  private final a_2<AdRepository> adRepositoryProvider;

  /**
   * A second source of the same DeviceDataRepository type, kept and passed separately from
   * deviceDataRepositoryProvider.
   */
  private final a_2<DeviceDataRepository> dataRepositoryProvider;

  private final a_2<SessionUseCase2> handledAdsUseCaseProvider;

  public HandledAdsUseCaseFactory(a_2<DeviceDataRepository> deviceDataRepositoryProvider,
      a_2<DeviceInfoRepository> deviceInfoRepositoryProvider,
      a_2<EncryptedDeviceDataRepository> encryptedDeviceDataRepositoryProvider,
      a_2<AbTestRepository> abTestRepositoryProvider,
      a_2<IdRepository> idRepositoryProvider, a_2<AdRepository> adRepositoryProvider,
      a_2<DeviceDataRepository> dataRepositoryProvider,
      a_2<SessionUseCase2> handledAdsUseCaseProvider) {
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
    this.deviceInfoRepositoryProvider = deviceInfoRepositoryProvider;
    this.encryptedDeviceDataRepositoryProvider = encryptedDeviceDataRepositoryProvider;
    this.abTestRepositoryProvider = abTestRepositoryProvider;
    this.idRepositoryProvider = idRepositoryProvider;
    this.adRepositoryProvider = adRepositoryProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.handledAdsUseCaseProvider = handledAdsUseCaseProvider;
  }

  /**
   * The two DeviceDataRepository arguments are first and seventh. Because their types match,
   * swapping them still compiles, so their positions must be kept by hand.
   */
  @Override
  public AdRewardUseCase get() {
    return create(deviceDataRepositoryProvider.get(), deviceInfoRepositoryProvider.get(), encryptedDeviceDataRepositoryProvider.get(), abTestRepositoryProvider.get(), idRepositoryProvider.get(), adRepositoryProvider.get(), dataRepositoryProvider.get(), handledAdsUseCaseProvider.get());
  }

  /**
   * The same holds here: deviceDataRepository goes first and dataRepository seventh when forwarded
   * to the module.
   */
  public static AdRewardUseCase create(DeviceDataRepository deviceDataRepository,
      DeviceInfoRepository deviceInfoRepository,
      EncryptedDeviceDataRepository encryptedDeviceDataRepository,
      AbTestRepository abTestRepository, IdRepository idRepository, AdRepository adRepository,
      DeviceDataRepository dataRepository, SessionUseCase2 handledAdsUseCase) {
    return b_2.d(UseCaseModule.INSTANCE.provideDeviceRegistrationUseCase(deviceDataRepository, deviceInfoRepository, encryptedDeviceDataRepository, abTestRepository, idRepository, adRepository, dataRepository, handledAdsUseCase));
  }
}
