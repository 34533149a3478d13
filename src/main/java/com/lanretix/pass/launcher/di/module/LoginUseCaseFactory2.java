package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.LoginUseCase;
import com.lanretix.pass.launcher.usecase.UrlParserUseCase;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a UrlParserUseCase whose only input is a LoginUseCase.
 */
public final class LoginUseCaseFactory2 implements Provider<UrlParserUseCase> {
  private final Provider<LoginUseCase> loginUseCaseProvider;

  public LoginUseCaseFactory2(Provider<LoginUseCase> loginUseCaseProvider) {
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
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideLoginStatusUseCase(loginUseCase));
  }
}
