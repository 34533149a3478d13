/*
 * Supplies a LaunchDialogUseCase with no dependencies by calling
 * UseCaseModule.INSTANCE.provideStartupUseCase and rejecting a null result; the factory holds no
 * state, so one instance can serve all callers.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.LaunchDialogUseCase;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class InitialUseCaseFactory implements Provider<LaunchDialogUseCase> {
  @Override
  public LaunchDialogUseCase get() {
    return provideInitialUseCase();
  }

  public static LaunchDialogUseCase provideInitialUseCase() {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideStartupUseCase());
  }
}
