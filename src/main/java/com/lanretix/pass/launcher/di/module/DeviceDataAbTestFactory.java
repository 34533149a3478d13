/*
 * Derives an AbTestRepository from a DeviceDataRepository by calling
 * RepositoryModule.provideDeviceDbRepository; get() resolves the repository and passes it to the
 * static createDeviceDataAbTest.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.repository.AbTestRepository;
import com.lanretix.pass.launcher.repository.DeviceDataRepository;

public final class DeviceDataAbTestFactory implements javax.inject.Provider {
  private final javax.inject.Provider<DeviceDataRepository> deviceDataRepositoryProvider;

  public DeviceDataAbTestFactory(javax.inject.Provider<DeviceDataRepository> deviceDataRepositoryProvider) {
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
  }

  public static AbTestRepository createDeviceDataAbTest(
      DeviceDataRepository deviceDataRepository) {
    // checkNotNullFromProvides throws NullPointerException on a null module result, so a null
    // AbTestRepository is never returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideDeviceDbRepository(deviceDataRepository));
  }

  @Override
  public AbTestRepository get() {
    return createDeviceDataAbTest(deviceDataRepositoryProvider.get());
  }
}
