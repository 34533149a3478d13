/*
 * Builds an AdRewardUseCase for injection by passing six repository types and a SessionUseCase2 to
 * UseCaseModule.provideDeviceRegistrationUseCase. The constructor keeps one provider per
 * parameter, and get() resolves every provider in declaration order and hands the values to the
 * static create. create rejects a null result with a NullPointerException. DeviceDataRepository
 * appears twice, as the first and seventh argument, each from its own provider.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.AdRewardUseCase;
import com.lanretix.pass.launcher.usecase.SessionUseCase2;
import com.lanretix.pass.launcher.repository.AbTestRepository;
import com.lanretix.pass.launcher.repository.AdRepository;
import com.lanretix.pass.launcher.repository.DeviceDataRepository;
import com.lanretix.pass.launcher.repository.DeviceInfoRepository;
import com.lanretix.pass.launcher.repository.EncryptedDeviceDataRepository;
import com.lanretix.pass.launcher.repository.IdRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HandledAdsUseCaseFactory implements Provider<AdRewardUseCase> {
  private final Provider<DeviceDataRepository> deviceDataRepositoryProvider;

  private final Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

  private final Provider<EncryptedDeviceDataRepository> encryptedDeviceDataRepositoryProvider;

  private final Provider<AbTestRepository> abTestRepositoryProvider;

  private final Provider<IdRepository> idRepositoryProvider;

  private final Provider<AdRepository> adRepositoryProvider;

  /**
   * This provider has the same type as deviceDataRepositoryProvider; both are resolved on each
   * get(), and whether they yield one instance or two depends on how each provider is bound.
   */
  private final Provider<DeviceDataRepository> dataRepositoryProvider;

  private final Provider<SessionUseCase2> handledAdsUseCaseProvider;

  public HandledAdsUseCaseFactory(Provider<DeviceDataRepository> deviceDataRepositoryProvider,
      Provider<DeviceInfoRepository> deviceInfoRepositoryProvider,
      Provider<EncryptedDeviceDataRepository> encryptedDeviceDataRepositoryProvider,
      Provider<AbTestRepository> abTestRepositoryProvider,
      Provider<IdRepository> idRepositoryProvider, Provider<AdRepository> adRepositoryProvider,
      Provider<DeviceDataRepository> dataRepositoryProvider,
      Provider<SessionUseCase2> handledAdsUseCaseProvider) {
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
    this.deviceInfoRepositoryProvider = deviceInfoRepositoryProvider;
    this.encryptedDeviceDataRepositoryProvider = encryptedDeviceDataRepositoryProvider;
    this.abTestRepositoryProvider = abTestRepositoryProvider;
    this.idRepositoryProvider = idRepositoryProvider;
    this.adRepositoryProvider = adRepositoryProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.handledAdsUseCaseProvider = handledAdsUseCaseProvider;
  }

  @Override
  public AdRewardUseCase get() {
    // Arguments are evaluated left to right, so a provider that throws stops the rest from being
    // asked, and no use case is built.
    return create(deviceDataRepositoryProvider.get(), deviceInfoRepositoryProvider.get(), encryptedDeviceDataRepositoryProvider.get(), abTestRepositoryProvider.get(), idRepositoryProvider.get(), adRepositoryProvider.get(), dataRepositoryProvider.get(), handledAdsUseCaseProvider.get());
  }

  /**
   * Two parameters share the DeviceDataRepository type, so swapping them would still compile; the
   * first and seventh positions must stay aligned with provideDeviceRegistrationUseCase by hand.
   */
  public static AdRewardUseCase create(DeviceDataRepository deviceDataRepository,
      DeviceInfoRepository deviceInfoRepository,
      EncryptedDeviceDataRepository encryptedDeviceDataRepository,
      AbTestRepository abTestRepository, IdRepository idRepository, AdRepository adRepository,
      DeviceDataRepository dataRepository, SessionUseCase2 handledAdsUseCase) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideDeviceRegistrationUseCase(deviceDataRepository, deviceInfoRepository, encryptedDeviceDataRepository, abTestRepository, idRepository, adRepository, dataRepository, handledAdsUseCase));
  }
}
