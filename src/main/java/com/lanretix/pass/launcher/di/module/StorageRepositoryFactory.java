/*
 * Creates the EncryptedDeviceDataRepository from an Android Context. get() resolves
 * contextProvider, and the static provideStorageRepository calls
 * RepositoryModule.INSTANCE.provideDbPreferenceRepository.
 */
package com.lanretix.pass.launcher.di.module;

import android.content.Context;
import com.lanretix.pass.launcher.repository.EncryptedDeviceDataRepository;

public final class StorageRepositoryFactory implements javax.inject.Provider {
  private final javax.inject.Provider contextProvider;

  public StorageRepositoryFactory(javax.inject.Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EncryptedDeviceDataRepository get() {
    return provideStorageRepository((Context) contextProvider.get());
  }

  public static EncryptedDeviceDataRepository provideStorageRepository(Context context) {
    // The module result is cast to EncryptedDeviceDataRepository, and a null result raises
    // NullPointerException.
    return (EncryptedDeviceDataRepository) dagger.internal.Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideDbPreferenceRepository(context));
  }
}
