/*
 * Supplies an AdjustRepository from an Android Context, built by
 * RepositoryModule.INSTANCE.provideApiTokenRepository and checked for null.
 */
package com.lanretix.pass.launcher.di.module;

import android.content.Context;
import com.lanretix.pass.launcher.repository.AdjustRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AdjustRepositoryFactory implements Provider<AdjustRepository> {
  private final Provider<Context> contextProvider;

  public AdjustRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AdjustRepository get() {
    return provideAdjustRepository(contextProvider.get());
  }

  public static AdjustRepository provideAdjustRepository(Context context) {
    // Callers that already hold a Context can call this static method directly and skip the
    // provider; the same null check still applies.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideApiTokenRepository(context));
  }
}
