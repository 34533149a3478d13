/*
 * Turns an Android Context into a PushSettingRepository through
 * RepositoryModule.provideDeviceStorageRepository, with get() resolving the Context and calling
 * the static createContextData.
 */
package com.lanretix.pass.launcher.di.module;

import android.content.Context;
import com.lanretix.pass.launcher.repository.PushSettingRepository;

public final class ContextDataFactory implements javax.inject.Provider {
  private final javax.inject.Provider<Context> contextProvider;

  public ContextDataFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static PushSettingRepository createContextData(Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideDeviceStorageRepository(context));
  }

  @Override
  public PushSettingRepository get() {
    // Caches nothing: each call fetches the Context again and asks the module for a repository.
    return createContextData(contextProvider.get());
  }
}
