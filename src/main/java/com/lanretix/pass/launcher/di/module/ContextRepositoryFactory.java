/*
 * Supplies a ContextRepository by resolving a Context from its provider and passing it to
 * RepositoryModule.provideDataStoreRepository; a null result fails with a NullPointerException.
 */
package com.lanretix.pass.launcher.di.module;

import android.content.Context;
import com.lanretix.pass.launcher.repository.ContextRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextRepositoryFactory implements Provider<ContextRepository> {
  private final Provider<Context> contextProvider;

  public ContextRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContextRepository get() {
    // The Context is fetched on each call, so this class caches no repository between calls.
    return create(contextProvider.get());
  }

  public static ContextRepository create(Context context) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideDataStoreRepository(context));
  }
}
