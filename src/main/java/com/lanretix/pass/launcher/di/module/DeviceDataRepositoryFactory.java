/*
 * Builds the DeviceDataRepository from a Context and a ContextRepository. get() resolves both
 * providers and passes them through the static provideDeviceDataRepository to
 * RepositoryModule.INSTANCE.provideDeviceDataRepository.
 */
package com.lanretix.pass.launcher.di.module;

import android.content.Context;
import com.lanretix.pass.launcher.repository.ContextRepository;
import com.lanretix.pass.launcher.repository.DeviceDataRepository;

public final class DeviceDataRepositoryFactory implements javax.inject.Provider {
  private final javax.inject.Provider contextProvider;

  /**
   * This provider must yield a ContextRepository, because get() casts its value to that type and
   * passes it second.
   */
  private final javax.inject.Provider dataStoreProvider;

  public DeviceDataRepositoryFactory(javax.inject.Provider contextProvider, javax.inject.Provider dataStoreProvider) {
    this.contextProvider = contextProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public DeviceDataRepository get() {
    return provideDeviceDataRepository((Context) contextProvider.get(), (ContextRepository) dataStoreProvider.get());
  }

  public static DeviceDataRepository provideDeviceDataRepository(Context context,
      ContextRepository contextRepository) {
    // A null from the module becomes NullPointerException, so the injected repository is never
    // null.
    return (DeviceDataRepository) dagger.internal.Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideDeviceDataRepository(context, contextRepository));
  }
}
