/*
 * Supplies an ApplicationInfoRepository from an Android Context via
 * RepositoryModule.INSTANCE.provideLocalDbRepository, with a null check.
 */
package com.lanretix.pass.launcher.di.module;

import android.content.Context;
import com.lanretix.pass.launcher.repository.ApplicationInfoRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApplicationInfoRepositoryFactory implements Provider<ApplicationInfoRepository> {
  private final Provider<Context> contextProvider;

  public ApplicationInfoRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ApplicationInfoRepository get() {
    return provideApplicationInfoRepository(contextProvider.get());
  }

  public static ApplicationInfoRepository provideApplicationInfoRepository(Context context) {
    // This static form serves callers that already hold a Context; like get(), it throws a
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideLocalDbRepository(context));
  }
}
