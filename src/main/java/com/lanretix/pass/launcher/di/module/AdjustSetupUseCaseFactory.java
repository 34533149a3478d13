package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.ArticleActionUseCase;
import com.lanretix.pass.launcher.usecase.PermissionUseCase;
import repository.DeviceDataRepository;
import repository.FirebaseRepository;
import repository.IdRepository;

/**
 * Supplies an ArticleActionUseCase built by UseCaseModule.provideArticleImpressionLoggerUseCase.
 */
public final class AdjustSetupUseCaseFactory implements zf.a_2 {
  private final zf.a_2 deviceDataRepositoryProvider;

  private final zf.a_2 idRepositoryProvider;

  private final zf.a_2 firebaseRepositoryProvider;

  private final zf.a_2 adjustUseCaseProvider;

  /**
   * Argument order fixes the types: device data, id, Firebase, then a PermissionUseCase from
   * adjustUseCaseProvider. A swap compiles and fails only at the casts in get().
   */
  public AdjustSetupUseCaseFactory(zf.a_2 deviceDataRepositoryProvider,
      zf.a_2 idRepositoryProvider,
      zf.a_2 firebaseRepositoryProvider,
      zf.a_2 adjustUseCaseProvider) {
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
    this.idRepositoryProvider = idRepositoryProvider;
    this.firebaseRepositoryProvider = firebaseRepositoryProvider;
    this.adjustUseCaseProvider = adjustUseCaseProvider;
  }

  @Override
  public ArticleActionUseCase get() {
    return provideAdjustSetupUseCase((DeviceDataRepository) deviceDataRepositoryProvider.get(), (IdRepository) idRepositoryProvider.get(), (FirebaseRepository) firebaseRepositoryProvider.get(), (PermissionUseCase) adjustUseCaseProvider.get());
  }

  public static ArticleActionUseCase provideAdjustSetupUseCase(
      DeviceDataRepository deviceDataRepository, IdRepository idRepository,
      FirebaseRepository firebaseRepository, PermissionUseCase permissionUseCase) {
    return (ArticleActionUseCase) wf.b_2.d(UseCaseModule.INSTANCE.provideArticleImpressionLoggerUseCase(deviceDataRepository, idRepository, firebaseRepository, permissionUseCase));
  }
}
