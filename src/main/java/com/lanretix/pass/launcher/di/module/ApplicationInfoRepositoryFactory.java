package com.lanretix.pass.launcher.di.module;

import android.content.Context;
import repository.ApplicationInfoRepository;
import wf.b_2;
import zf.a_2;

/**
 * Supplies the ApplicationInfoRepository that AppDataUseCaseFactory, LoginUseCaseFactory and
 * MissionStatusUseCaseFactory consume. It is built from a Context.
 */
public final class ApplicationInfoRepositoryFactory implements a_2<ApplicationInfoRepository> {
  private final a_2<Context> contextProvider;

  public ApplicationInfoRepositoryFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ApplicationInfoRepository get() {
    return provideApplicationInfoRepository(contextProvider.get());
  }

  public static ApplicationInfoRepository provideApplicationInfoRepository(Context context) {
    return b_2.d(RepositoryModule.INSTANCE.provideLocalDbRepository(context));
  }
}
