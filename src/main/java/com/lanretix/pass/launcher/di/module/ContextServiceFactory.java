package com.lanretix.pass.launcher.di.module;

import android.content.Context;
import repository.AwsRepository;

/**
 * Supplies an AwsRepository from RepositoryModule.provideAwsRepository. The Context is fetched
 * again on each get(), and no instance is kept.
 */
public final class ContextServiceFactory implements zf.a_2 {
  private final zf.a_2<Context> contextProvider;

  public ContextServiceFactory(zf.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AwsRepository createContextService(Context context) {
    return wf.b_2.d(RepositoryModule.INSTANCE.provideAwsRepository(context));
  }

  @Override
  public AwsRepository get() {
    return createContextService(contextProvider.get());
  }
}
