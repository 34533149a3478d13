/*
 * Provides the RegionSelectionUseCase. get() draws an area repository, an area preset repository,
 * a PonkatsuMissionUseCase and a device data repository from its providers. It passes them to the
 * static provideAreaUseCase, which builds the object through
 * UseCaseModule.INSTANCE.provideAreaUseCase. The static method lets the same construction run
 * without providers.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.PonkatsuMissionUseCase;
import com.lanretix.pass.launcher.usecase.RegionSelectionUseCase;
import com.lanretix.pass.launcher.repository.AreaPresetRepository;
import com.lanretix.pass.launcher.repository.AreaRepository;
import com.lanretix.pass.launcher.repository.DeviceDataRepository;

public final class AreaUseCaseFactory implements javax.inject.Provider {
  private final javax.inject.Provider areaRepositoryProvider;

  private final javax.inject.Provider areaPresetRepositoryProvider;

  /**
   * get() casts this provider's value to PonkatsuMissionUseCase and passes it third.
   */
  private final javax.inject.Provider appDataUseCaseProvider;

  private final javax.inject.Provider deviceDataRepositoryProvider;

  public AreaUseCaseFactory(javax.inject.Provider areaRepositoryProvider,
      javax.inject.Provider areaPresetRepositoryProvider,
      javax.inject.Provider appDataUseCaseProvider,
      javax.inject.Provider deviceDataRepositoryProvider) {
    this.areaRepositoryProvider = areaRepositoryProvider;
    this.areaPresetRepositoryProvider = areaPresetRepositoryProvider;
    this.appDataUseCaseProvider = appDataUseCaseProvider;
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
  }

  @Override
  public RegionSelectionUseCase get() {
    // Each call resolves all four providers afresh, and the factory itself caches nothing between
    // calls.
    return provideAreaUseCase((AreaRepository) areaRepositoryProvider.get(), (AreaPresetRepository) areaPresetRepositoryProvider.get(), (PonkatsuMissionUseCase) appDataUseCaseProvider.get(), (DeviceDataRepository) deviceDataRepositoryProvider.get());
  }

  public static RegionSelectionUseCase provideAreaUseCase(AreaRepository areaRepository,
      AreaPresetRepository areaPresetRepository, PonkatsuMissionUseCase ponkatsuMissionUseCase,
      DeviceDataRepository deviceDataRepository) {
    // If the module returns null, this throws NullPointerException rather than handing null to the
    // injection site.
    return (RegionSelectionUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideAreaUseCase(areaRepository, areaPresetRepository, ponkatsuMissionUseCase, deviceDataRepository));
  }
}
