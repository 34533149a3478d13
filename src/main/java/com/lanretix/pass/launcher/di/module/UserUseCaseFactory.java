/*
 * Wires UseCaseModule.provideAppUseCase into the injection graph. The constructor stores eleven
 * providers, get() resolves them in declaration order, and the static create forwards the values
 * in that same order. create fails with a NullPointerException if the module returns null, and it
 * can be called directly with already built dependencies, bypassing the providers.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.AppUseCase;
import com.lanretix.pass.launcher.usecase.PermissionUseCase;
import com.lanretix.pass.launcher.repository.AbTestRepository;
import com.lanretix.pass.launcher.repository.AdRepository;
import com.lanretix.pass.launcher.repository.ApplicationInfoRepository;
import com.lanretix.pass.launcher.repository.ArticleReadRepository;
import com.lanretix.pass.launcher.repository.DeviceDataRepository;
import com.lanretix.pass.launcher.repository.FirebaseRepository;
import com.lanretix.pass.launcher.repository.IdRepository;
import com.lanretix.pass.launcher.repository.PushSettingRepository;
import com.lanretix.pass.launcher.repository.SynapseRepository;
import com.lanretix.pass.launcher.repository.UserRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies an AppUseCase from ten repositories and a PermissionUseCase.
 */
public final class UserUseCaseFactory implements Provider<AppUseCase> {
  /**
   * Only providers are kept, so constructing this factory builds no repositories; that work
   * happens on each get().
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DeviceDataRepository> deviceDataRepositoryProvider;

  private final Provider<ApplicationInfoRepository> applicationInfoRepositoryProvider;

  private final Provider<PushSettingRepository> pushSettingRepositoryProvider;

  private final Provider<AdRepository> adRepositoryProvider;

  private final Provider<AbTestRepository> abTestRepositoryProvider;

  private final Provider<IdRepository> idRepositoryProvider;

  private final Provider<ArticleReadRepository> articleReadRepositoryProvider;

  private final Provider<FirebaseRepository> firebaseRepositoryProvider;

  private final Provider<SynapseRepository> synapseRepositoryProvider;

  /**
   * Unlike the other ten inputs, this one is a use case, so resolving it may pull in further
   * dependencies of its own before create runs.
   */
  private final Provider<PermissionUseCase> adjustUseCaseProvider;

  public UserUseCaseFactory(Provider<UserRepository> userRepositoryProvider,
      Provider<DeviceDataRepository> deviceDataRepositoryProvider,
      Provider<ApplicationInfoRepository> applicationInfoRepositoryProvider,
      Provider<PushSettingRepository> pushSettingRepositoryProvider,
      Provider<AdRepository> adRepositoryProvider,
      Provider<AbTestRepository> abTestRepositoryProvider,
      Provider<IdRepository> idRepositoryProvider,
      Provider<ArticleReadRepository> articleReadRepositoryProvider,
      Provider<FirebaseRepository> firebaseRepositoryProvider,
      Provider<SynapseRepository> synapseRepositoryProvider,
      Provider<PermissionUseCase> adjustUseCaseProvider) {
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

  @Override
  public AppUseCase get() {
    // Java evaluates these eleven calls left to right; if, say, the fifth (adRepositoryProvider)
    // throws, the last six are never asked and nothing is returned.
    return create(userRepositoryProvider.get(), deviceDataRepositoryProvider.get(), applicationInfoRepositoryProvider.get(), pushSettingRepositoryProvider.get(), adRepositoryProvider.get(), abTestRepositoryProvider.get(), idRepositoryProvider.get(), articleReadRepositoryProvider.get(), firebaseRepositoryProvider.get(), synapseRepositoryProvider.get(), adjustUseCaseProvider.get());
  }

  /**
   * Each of the eleven parameter types is distinct, so an order that does not match
   * provideAppUseCase will not compile; adding a second parameter of an existing type would remove
   * that guard.
   */
  public static AppUseCase create(UserRepository userRepository,
      DeviceDataRepository deviceDataRepository,
      ApplicationInfoRepository applicationInfoRepository,
      PushSettingRepository pushSettingRepository, AdRepository adRepository,
      AbTestRepository abTestRepository, IdRepository idRepository,
      ArticleReadRepository articleReadRepository, FirebaseRepository firebaseRepository,
      SynapseRepository synapseRepository, PermissionUseCase adjustUseCase) {
    // The null check turns a null from the module into an immediate NullPointerException here,
    // rather than a later failure where the AppUseCase is used.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideAppUseCase(userRepository, deviceDataRepository, applicationInfoRepository, pushSettingRepository, adRepository, abTestRepository, idRepository, articleReadRepository, firebaseRepository, synapseRepository, adjustUseCase));
  }
}
