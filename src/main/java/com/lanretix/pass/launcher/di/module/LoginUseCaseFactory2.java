/*
 * Wires UseCaseModule.provideLoginStatusUseCase into injection: get() resolves a LoginUseCase, and
 * create forwards it, rejecting a null result with a NullPointerException.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.LoginUseCase;
import com.lanretix.pass.launcher.usecase.UrlParser;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a UrlParser whose only input is a LoginUseCase.
 */
public final class LoginUseCaseFactory2 implements Provider<UrlParser> {
  private final Provider<LoginUseCase> loginUseCaseProvider;

  public LoginUseCaseFactory2(Provider<LoginUseCase> loginUseCaseProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
  }

  @Override
  public UrlParser get() {
    // A LoginUseCase is requested on every call; this class keeps no built instance between calls.
    return create(loginUseCaseProvider.get());
  }

  public static UrlParser create(LoginUseCase loginUseCase) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideLoginStatusUseCase(loginUseCase));
  }
}
