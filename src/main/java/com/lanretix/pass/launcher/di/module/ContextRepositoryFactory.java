package com.lanretix.pass.launcher.di.module;

import android.content.Context;
import repository.ContextRepository;
import wf.b_2;
import zf.a_2;

/**
 * Supplies a ContextRepository that RepositoryModule builds from a Context.
 */
public final class ContextRepositoryFactory implements a_2<ContextRepository> {
  private final a_2<Context> contextProvider;

  public ContextRepositoryFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * The Context is requested again on each call and passed through create().
   */
  @Override
  public ContextRepository get() {
    return create(contextProvider.get());
  }

  public static ContextRepository create(Context context) {
    return b_2.d(RepositoryModule.INSTANCE.provideDataStoreRepository(context));
  }
}
