/*
 * Turns an Android Context from its provider into a KinesisLogRepository via
 * RepositoryModule.INSTANCE.provideLogDeviceRepository. get() delegates to the static
 * provideConfigRepository.
 */
package com.lanretix.pass.launcher.di.module;

import android.content.Context;
import com.lanretix.pass.launcher.repository.KinesisLogRepository;

public final class ConfigRepositoryFactory implements javax.inject.Provider {
  private final javax.inject.Provider contextProvider;

  public ConfigRepositoryFactory(javax.inject.Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public KinesisLogRepository get() {
    return provideConfigRepository((Context) contextProvider.get());
  }

  public static KinesisLogRepository provideConfigRepository(Context context) {
    // A null return from the module method becomes a NullPointerException instead of an injected
    // null.
    return (KinesisLogRepository) dagger.internal.Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideLogDeviceRepository(context));
  }
}
