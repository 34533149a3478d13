/*
 * Supplies a CookieRepository from RepositoryModule.provideDbStoreRepository, which takes no
 * inputs; checkNotNullFromProvides turns a null return into a NullPointerException.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.repository.CookieRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocalRepositoryFactory2 implements Provider<CookieRepository> {
  @Override
  public CookieRepository get() {
    return create();
  }

  public static CookieRepository create() {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideDbStoreRepository());
  }
}
