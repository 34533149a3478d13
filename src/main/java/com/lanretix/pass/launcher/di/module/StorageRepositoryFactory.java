package com.lanretix.pass.launcher.di.module;

import android.content.Context;
import repository.EncryptedDeviceDataRepository;

/**
 * Supplies an EncryptedDeviceDataRepository from DataModule.provideDbPreferenceRepository, called
 * again with the current context on every get().
 */
public final class StorageRepositoryFactory implements zf.a_2 {
  private final zf.a_2 contextProvider;

  public StorageRepositoryFactory(zf.a_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EncryptedDeviceDataRepository get() {
    return provideStorageRepository((Context) contextProvider.get());
  }

  public static EncryptedDeviceDataRepository provideStorageRepository(Context context) {
    return (EncryptedDeviceDataRepository) wf.b_2.d(DataModule.INSTANCE.provideDbPreferenceRepository(context));
  }
}
