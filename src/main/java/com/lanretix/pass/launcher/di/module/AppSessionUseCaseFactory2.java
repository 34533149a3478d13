/*
 * Supplies a SessionUseCase from UseCaseModule.provideAppSessionUseCase, which takes no inputs; a
 * null result makes checkNotNullFromProvides throw a NullPointerException instead of injecting
 * null.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.SessionUseCase;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppSessionUseCaseFactory2 implements Provider<SessionUseCase> {
  @Override
  public SessionUseCase get() {
    return create();
  }

  public static SessionUseCase create() {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideAppSessionUseCase());
  }
}
