package com.lanretix.pass.launcher.di.module;

import repository.CookieRepository;
import wf.b_2;
import zf.a_2;

/**
 * Stateless; every get() delegates to the no-argument create().
 */
public final class LocalRepositoryFactory2 implements a_2<CookieRepository> {
  @Override
  public CookieRepository get() {
    return create();
  }

  public static CookieRepository create() {
    return b_2.d(RepositoryModule.INSTANCE.provideDbStoreRepository());
  }
}
