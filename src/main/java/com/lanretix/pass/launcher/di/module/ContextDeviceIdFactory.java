/*
 * Produces an IdRepository by passing an Android Context and a DeviceDataRepository to
 * RepositoryModule.provideDeviceDataDbRepository. get() resolves both providers and delegates to
 * the static createContextDeviceId, which throws NullPointerException if the module returns null.
 */
package com.lanretix.pass.launcher.di.module;

import android.content.Context;
import com.lanretix.pass.launcher.repository.DeviceDataRepository;
import com.lanretix.pass.launcher.repository.IdRepository;

public final class ContextDeviceIdFactory implements javax.inject.Provider {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<DeviceDataRepository> deviceDataRepositoryProvider;

  public ContextDeviceIdFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<DeviceDataRepository> deviceDataRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
  }

  public static IdRepository createContextDeviceId(Context context,
      DeviceDataRepository deviceDataRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideDeviceDataDbRepository(context, deviceDataRepository));
  }

  @Override
  public IdRepository get() {
    // The Context is resolved before the DeviceDataRepository; a failure in the first provider
    // skips the second provider and the module call.
    return createContextDeviceId(contextProvider.get(), deviceDataRepositoryProvider.get());
  }
}
