/*
 * Supplies a BuildRepository by calling RepositoryModule.provideFileStoreRepository, which needs
 * no inputs, and throws a NullPointerException if that method returns null rather than injecting
 * it.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.repository.BuildRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BuildRepositoryFactory implements Provider<BuildRepository> {
  @Override
  public BuildRepository get() {
    return create();
  }

  public static BuildRepository create() {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideFileStoreRepository());
  }
}
