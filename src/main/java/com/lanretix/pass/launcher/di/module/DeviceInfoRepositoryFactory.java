/*
 * Creates the DeviceInfoRepository from an Android Context. get() pulls the Context from
 * contextProvider and passes it through the static provideDeviceInfoRepository to
 * RepositoryModule.INSTANCE.provideSettingsRepository.
 */
package com.lanretix.pass.launcher.di.module;

import android.content.Context;
import com.lanretix.pass.launcher.repository.DeviceInfoRepository;

public final class DeviceInfoRepositoryFactory implements javax.inject.Provider {
  private final javax.inject.Provider contextProvider;

  public DeviceInfoRepositoryFactory(javax.inject.Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceInfoRepository get() {
    return provideDeviceInfoRepository((Context) contextProvider.get());
  }

  public static DeviceInfoRepository provideDeviceInfoRepository(Context context) {
    // The module result is cast to DeviceInfoRepository without a type check, and a null result
    // raises NullPointerException.
    return (DeviceInfoRepository) dagger.internal.Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideSettingsRepository(context));
  }
}
