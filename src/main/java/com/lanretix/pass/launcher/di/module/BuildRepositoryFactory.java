package com.lanretix.pass.launcher.di.module;

import repository.BuildRepository;
import wf.b_2;
import zf.a_2;

/**
 * Stateless; each get() delegates to create(), which takes no inputs.
 */
public final class BuildRepositoryFactory implements a_2<BuildRepository> {
  @Override
  public BuildRepository get() {
    return create();
  }

  public static BuildRepository create() {
    return b_2.d(RepositoryModule.INSTANCE.provideFileStoreRepository());
  }
}
