package com.lanretix.pass.launcher.di.module;

import repository.AbTestRepository;
import repository.DeviceDataRepository;

/**
 * Supplies an AbTestRepository built on a DeviceDataRepository through
 * RepositoryModule.provideDeviceDbRepository. Each get() resolves the underlying repository again.
 */
public final class DeviceDataAbTestFactory implements zf.a_2 {
  private final zf.a_2<DeviceDataRepository> deviceDataRepositoryProvider;

  public DeviceDataAbTestFactory(zf.a_2<DeviceDataRepository> deviceDataRepositoryProvider) {
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
  }

  public static AbTestRepository createDeviceDataAbTest(
      DeviceDataRepository deviceDataRepository) {
    return wf.b_2.d(RepositoryModule.INSTANCE.provideDeviceDbRepository(deviceDataRepository));
  }

  @Override
  public AbTestRepository get() {
    return createDeviceDataAbTest(deviceDataRepositoryProvider.get());
  }
}
