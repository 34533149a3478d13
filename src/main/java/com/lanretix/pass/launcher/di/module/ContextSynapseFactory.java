/*
 * Builds a SynapseRepository from an Android Context via
 * RepositoryModule.provideApiContentRepository, with get() fetching the Context and delegating to
 * the static createContextSynapse.
 */
package com.lanretix.pass.launcher.di.module;

import android.content.Context;
import com.lanretix.pass.launcher.repository.SynapseRepository;

public final class ContextSynapseFactory implements javax.inject.Provider {
  private final javax.inject.Provider<Context> contextProvider;

  public ContextSynapseFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static SynapseRepository createContextSynapse(Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideApiContentRepository(context));
  }

  @Override
  public SynapseRepository get() {
    // No instance is kept; every call asks the Context provider and the module again.
    return createContextSynapse(contextProvider.get());
  }
}
