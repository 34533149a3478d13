package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.LoginUseCase;
import com.lanretix.pass.launcher.usecase.UrlParserUseCase;
import wf.b_2;
import zf.a_2;

/**
 * Supplies a UrlParserUseCase whose only input is a LoginUseCase.
 */
public final class LoginUseCaseFactory2 implements a_2<UrlParserUseCase> {
  private final a_2<LoginUseCase> loginUseCaseProvider;

  public LoginUseCaseFactory2(a_2<LoginUseCase> loginUseCaseProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
  }

  /**
   * Each call requests the LoginUseCase again before building.
   */
  @Override
  public UrlParserUseCase get() {
    return create(loginUseCaseProvider.get());
  }

  public static UrlParserUseCase create(LoginUseCase loginUseCase) {
    return b_2.d(UseCaseModule.INSTANCE.provideLoginStatusUseCase(loginUseCase));
  }
}
