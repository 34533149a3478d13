package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.SessionUseCase;
import wf.b_2;
import zf.a_2;

/**
 * Has no dependencies or state; every get() goes through the static create().
 */
public final class AppSessionUseCaseFactory2 implements a_2<SessionUseCase> {
  @Override
  public SessionUseCase get() {
    return create();
  }

  public static SessionUseCase create() {
    return b_2.d(UseCaseModule.INSTANCE.provideAppSessionUseCase());
  }
}
