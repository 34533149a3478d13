/*
 * Supplies an AreaPresetRepository from an Android Context by calling
 * RepositoryModule.INSTANCE.provideFileRepository and checking the result for null.
 */
package com.lanretix.pass.launcher.di.module;

import android.content.Context;
import com.lanretix.pass.launcher.repository.AreaPresetRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppStorageRepositoryFactory implements Provider<AreaPresetRepository> {
  private final Provider<Context> contextProvider;

  public AppStorageRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AreaPresetRepository get() {
    // The Context is fetched from its provider each time get() runs and is never cached in this
    // factory.
    return provideAppStorageRepository(contextProvider.get());
  }

  public static AreaPresetRepository provideAppStorageRepository(Context context) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideFileRepository(context));
  }
}
