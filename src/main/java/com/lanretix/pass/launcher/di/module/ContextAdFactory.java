package com.lanretix.pass.launcher.di.module;

import android.content.Context;
import repository.AdRepository;

/**
 * Supplies an AdRepository through RepositoryModule.provideApiSessionRepository. The Context is
 * fetched again on each get(), and no instance is kept.
 */
public final class ContextAdFactory implements zf.a_2 {
  private final zf.a_2<Context> contextProvider;

  public ContextAdFactory(zf.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AdRepository createContextAd(Context context) {
    return wf.b_2.d(RepositoryModule.INSTANCE.provideApiSessionRepository(context));
  }

  @Override
  public AdRepository get() {
    return createContextAd(contextProvider.get());
  }
}
