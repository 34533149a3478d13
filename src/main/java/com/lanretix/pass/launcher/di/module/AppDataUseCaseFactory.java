/*
 * Supplies PonkatsuMissionUseCase, assembled from seven collaborators: six repositories (device
 * data, app, application info, Adjust, ID and build) plus one PageSettingsUseCase. On each get()
 * every provider is queried in constructor order, and the results go to
 * UseCaseModule.INSTANCE.provideAppDataUseCase, whose non-null result is returned. Several other
 * factories in this package take PonkatsuMissionUseCase as an input, so a change to this binding
 * ripples into them.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.PageSettingsUseCase;
import com.lanretix.pass.launcher.usecase.PonkatsuMissionUseCase;
import com.lanretix.pass.launcher.repository.AdjustRepository;
import com.lanretix.pass.launcher.repository.ApplicationInfoRepository;
import com.lanretix.pass.launcher.repository.AppRepository;
import com.lanretix.pass.launcher.repository.BuildRepository;
import com.lanretix.pass.launcher.repository.DeviceDataRepository;
import com.lanretix.pass.launcher.repository.IdRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppDataUseCaseFactory implements Provider<PonkatsuMissionUseCase> {
  private final Provider<DeviceDataRepository> deviceDataRepositoryProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<ApplicationInfoRepository> applicationInfoRepositoryProvider;

  private final Provider<AdjustRepository> adjustRepositoryProvider;

  private final Provider<IdRepository> idRepositoryProvider;

  /**
   * Named for the ad ID use case but typed as PageSettingsUseCase, the type that
   * AdIdUseCaseFactory supplies; wiring follows the type, not the name.
   */
  private final Provider<PageSettingsUseCase> adIdUseCaseProvider;

  private final Provider<BuildRepository> buildRepositoryProvider;

  public AppDataUseCaseFactory(Provider<DeviceDataRepository> deviceDataRepositoryProvider,
      Provider<AppRepository> appRepositoryProvider,
      Provider<ApplicationInfoRepository> applicationInfoRepositoryProvider,
      Provider<AdjustRepository> adjustRepositoryProvider,
      Provider<IdRepository> idRepositoryProvider,
      Provider<PageSettingsUseCase> adIdUseCaseProvider,
      Provider<BuildRepository> buildRepositoryProvider) {
    // The constructor only stores each provider and calls none of them, so no dependency is built
    // until get() runs.
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
    this.appRepositoryProvider = appRepositoryProvider;
    this.applicationInfoRepositoryProvider = applicationInfoRepositoryProvider;
    this.adjustRepositoryProvider = adjustRepositoryProvider;
    this.idRepositoryProvider = idRepositoryProvider;
    this.adIdUseCaseProvider = adIdUseCaseProvider;
    this.buildRepositoryProvider = buildRepositoryProvider;
  }

  @Override
  public PonkatsuMissionUseCase get() {
    // All seven providers are queried left to right on every call, so the dependencies are
    // resolved in the same order as the module parameters.
    return provideAppDataUseCase(deviceDataRepositoryProvider.get(), appRepositoryProvider.get(), applicationInfoRepositoryProvider.get(), adjustRepositoryProvider.get(), idRepositoryProvider.get(), adIdUseCaseProvider.get(), buildRepositoryProvider.get());
  }

  public static PonkatsuMissionUseCase provideAppDataUseCase(
      DeviceDataRepository deviceDataRepository, AppRepository appRepository,
      ApplicationInfoRepository applicationInfoRepository, AdjustRepository adjustRepository,
      IdRepository idRepository, PageSettingsUseCase pageSettingsUseCase,
      BuildRepository buildRepository) {
    // A null from the module is turned into a NullPointerException here, before any caller
    // receives it.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideAppDataUseCase(deviceDataRepository, appRepository, applicationInfoRepository, adjustRepository, idRepository, pageSettingsUseCase, buildRepository));
  }
}
