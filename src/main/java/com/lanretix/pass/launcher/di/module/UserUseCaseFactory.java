package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.AppLaunchUseCase;
import com.lanretix.pass.launcher.usecase.PermissionUseCase;
import repository.AbTestRepository;
import repository.AdRepository;
import repository.ApplicationInfoRepository;
import repository.ArticleReadRepository;
import repository.DeviceDataRepository;
import repository.FirebaseRepository;
import repository.IdRepository;
import repository.PushSettingRepository;
import repository.SynapseRepository;
import repository.UserRepository;
import wf.b_2;
import zf.a_2;

/**
 * Supplies an AppLaunchUseCase from ten repositories and a PermissionUseCase.
 */
public final class UserUseCaseFactory implements a_2<AppLaunchUseCase> {
  /**
   * Final fields, set once. None is null-checked, so a missing source shows up only as a
   * NullPointerException in get().
   */
  private final a_2<UserRepository> userRepositoryProvider;

  private final a_2<DeviceDataRepository> deviceDataRepositoryProvider;

  private final a_2<ApplicationInfoRepository> applicationInfoRepositoryProvider;

  private final a_2<PushSettingRepository> pushSettingRepositoryProvider;

  private final a_2<AdRepository> adRepositoryProvider;

  private final a_2<AbTestRepository> abTestRepositoryProvider;

  private final a_2<IdRepository> idRepositoryProvider;

  private final a_2<ArticleReadRepository> articleReadRepositoryProvider;

  private final a_2<FirebaseRepository> firebaseRepositoryProvider;

  private final a_2<SynapseRepository> synapseRepositoryProvider;

  private final a_2<PermissionUseCase> adjustUseCaseProvider;

  public UserUseCaseFactory(a_2<UserRepository> userRepositoryProvider,
      a_2<DeviceDataRepository> deviceDataRepositoryProvider,
      a_2<ApplicationInfoRepository> applicationInfoRepositoryProvider,
      a_2<PushSettingRepository> pushSettingRepositoryProvider,
      a_2<AdRepository> adRepositoryProvider,
      a_2<AbTestRepository> abTestRepositoryProvider,
      a_2<IdRepository> idRepositoryProvider,
      a_2<ArticleReadRepository> articleReadRepositoryProvider,
      a_2<FirebaseRepository> firebaseRepositoryProvider,
      a_2<SynapseRepository> synapseRepositoryProvider,
      a_2<PermissionUseCase> adjustUseCaseProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
    this.applicationInfoRepositoryProvider = applicationInfoRepositoryProvider;
    this.pushSettingRepositoryProvider = pushSettingRepositoryProvider;
    this.adRepositoryProvider = adRepositoryProvider;
    this.abTestRepositoryProvider = abTestRepositoryProvider;
    this.idRepositoryProvider = idRepositoryProvider;
    this.articleReadRepositoryProvider = articleReadRepositoryProvider;
    this.firebaseRepositoryProvider = firebaseRepositoryProvider;
    this.synapseRepositoryProvider = synapseRepositoryProvider;
    this.adjustUseCaseProvider = adjustUseCaseProvider;
  }

  /**
   * Each call resolves all eleven inputs again, left to right in parameter order. If one throws,
   * the inputs after it are never requested.
   */
  @Override
  public AppLaunchUseCase get() {
    return create(userRepositoryProvider.get(), deviceDataRepositoryProvider.get(), applicationInfoRepositoryProvider.get(), pushSettingRepositoryProvider.get(), adRepositoryProvider.get(), abTestRepositoryProvider.get(), idRepositoryProvider.get(), articleReadRepositoryProvider.get(), firebaseRepositoryProvider.get(), synapseRepositoryProvider.get(), adjustUseCaseProvider.get());
  }

  /**
   * Static entry point that skips the sources. Its eleven parameters go to provideAppUseCase by
   * position, so adding or reordering one means changing both signatures and get() together.
   */
  public static AppLaunchUseCase create(UserRepository userRepository,
      DeviceDataRepository deviceDataRepository,
      ApplicationInfoRepository applicationInfoRepository,
      PushSettingRepository pushSettingRepository, AdRepository adRepository,
      AbTestRepository abTestRepository, IdRepository idRepository,
      ArticleReadRepository articleReadRepository, FirebaseRepository firebaseRepository,
      SynapseRepository synapseRepository, PermissionUseCase adjustUseCase) {
    return b_2.d(UseCaseModule.INSTANCE.provideAppUseCase(userRepository, deviceDataRepository, applicationInfoRepository, pushSettingRepository, adRepository, abTestRepository, idRepository, articleReadRepository, firebaseRepository, synapseRepository, adjustUseCase));
  }
}
