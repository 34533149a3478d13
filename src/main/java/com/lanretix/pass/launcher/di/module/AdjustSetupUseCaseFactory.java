/*
 * Builds the ArticleActionUseCase for injection by taking four dependencies from stored providers
 * and handing them to UseCaseModule.INSTANCE.provideArticleImpressionLoggerUseCase. get() resolves
 * the providers on every call and delegates to the static provideAdjustSetupUseCase. That static
 * method can also be called directly with ready-made objects.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.ArticleActionUseCase;
import com.lanretix.pass.launcher.usecase.PermissionUseCase;
import com.lanretix.pass.launcher.repository.DeviceDataRepository;
import com.lanretix.pass.launcher.repository.FirebaseRepository;
import com.lanretix.pass.launcher.repository.IdRepository;

public final class AdjustSetupUseCaseFactory implements javax.inject.Provider {
  private final javax.inject.Provider deviceDataRepositoryProvider;

  private final javax.inject.Provider idRepositoryProvider;

  private final javax.inject.Provider firebaseRepositoryProvider;

  /**
   * get() casts whatever this provider returns to PermissionUseCase and passes it as the fourth
   * argument.
   */
  private final javax.inject.Provider adjustUseCaseProvider;

  public AdjustSetupUseCaseFactory(javax.inject.Provider deviceDataRepositoryProvider,
      javax.inject.Provider idRepositoryProvider,
      javax.inject.Provider firebaseRepositoryProvider,
      javax.inject.Provider adjustUseCaseProvider) {
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
    this.idRepositoryProvider = idRepositoryProvider;
    this.firebaseRepositoryProvider = firebaseRepositoryProvider;
    this.adjustUseCaseProvider = adjustUseCaseProvider;
  }

  @Override
  public ArticleActionUseCase get() {
    // The providers are raw, so each cast is unchecked. A provider that yields some other type
    // fails here with ClassCastException.
    return provideAdjustSetupUseCase((DeviceDataRepository) deviceDataRepositoryProvider.get(), (IdRepository) idRepositoryProvider.get(), (FirebaseRepository) firebaseRepositoryProvider.get(), (PermissionUseCase) adjustUseCaseProvider.get());
  }

  public static ArticleActionUseCase provideAdjustSetupUseCase(
      DeviceDataRepository deviceDataRepository, IdRepository idRepository,
      FirebaseRepository firebaseRepository, PermissionUseCase permissionUseCase) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null use case.
    return (ArticleActionUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideArticleImpressionLoggerUseCase(deviceDataRepository, idRepository, firebaseRepository, permissionUseCase));
  }
}
