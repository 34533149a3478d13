/*
 * Maps an Android Context to an AwsRepository through RepositoryModule.provideAwsRepository; get()
 * resolves the Context and calls the static createContextService.
 */
package com.lanretix.pass.launcher.di.module;

import android.content.Context;
import com.lanretix.pass.launcher.repository.AwsRepository;

public final class ContextServiceFactory implements javax.inject.Provider {
  private final javax.inject.Provider<Context> contextProvider;

  public ContextServiceFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AwsRepository createContextService(Context context) {
    // A null from the module raises NullPointerException, so callers get either an instance or an
    // exception.
    return dagger.internal.Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideAwsRepository(context));
  }

  @Override
  public AwsRepository get() {
    return createContextService(contextProvider.get());
  }
}
