package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.LaunchDialogUseCase;
import wf.b_2;
import zf.a_2;

/**
 * Holds no state. Every get() calls the module's provideStartupUseCase with no inputs.
 */
public final class InitialUseCaseFactory implements a_2<LaunchDialogUseCase> {
  @Override
  public LaunchDialogUseCase get() {
    return provideInitialUseCase();
  }

  public static LaunchDialogUseCase provideInitialUseCase() {
    return b_2.d(UseCaseModule.INSTANCE.provideStartupUseCase());
  }
}
