/*
 * Builds an AdRepository from an Android Context via RepositoryModule.provideApiSessionRepository;
 * get() resolves the Context and defers to the static createContextAd.
 */
package com.lanretix.pass.launcher.di.module;

import android.content.Context;
import com.lanretix.pass.launcher.repository.AdRepository;

public final class ContextAdFactory implements javax.inject.Provider {
  private final javax.inject.Provider<Context> contextProvider;

  public ContextAdFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AdRepository createContextAd(Context context) {
    // A null from the module becomes a NullPointerException here rather than a null repository.
    return dagger.internal.Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideApiSessionRepository(context));
  }

  @Override
  public AdRepository get() {
    return createContextAd(contextProvider.get());
  }
}
