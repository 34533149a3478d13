package com.lanretix.pass.launcher.di.module;

import android.content.Context;
import repository.SynapseRepository;

/**
 * Supplies a SynapseRepository through RepositoryModule.provideApiContentRepository. The Context
 * is resolved again on every get(), and no instance is kept.
 */
public final class ContextSynapseFactory implements zf.a_2 {
  private final zf.a_2<Context> contextProvider;

  public ContextSynapseFactory(zf.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static SynapseRepository createContextSynapse(Context context) {
    return wf.b_2.d(RepositoryModule.INSTANCE.provideApiContentRepository(context));
  }

  @Override
  public SynapseRepository get() {
    return createContextSynapse(contextProvider.get());
  }
}
