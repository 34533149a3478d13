package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.PonkatsuMissionUseCase;
import com.lanretix.pass.launcher.usecase.SessionUseCase2;
import repository.AbTestRepository;
import repository.DeviceDataRepository;

/**
 * Supplies SessionUseCase2 through UseCaseModule.INSTANCE.provideHandledAdsUseCase from three
 * providers.
 */
public final class AbTestUseCaseFactory implements zf.a_2<SessionUseCase2> {
    private final zf.a_2<PonkatsuMissionUseCase> appDataUseCaseProvider;
    private final zf.a_2<AbTestRepository> abTestRepositoryProvider;
    private final zf.a_2<DeviceDataRepository> deviceDataRepositoryProvider;

    public AbTestUseCaseFactory(zf.a_2<DeviceDataRepository> deviceDataRepositoryProvider, zf.a_2<AbTestRepository> abTestRepositoryProvider, zf.a_2<PonkatsuMissionUseCase> appDataUseCaseProvider) {
        this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
        this.abTestRepositoryProvider = abTestRepositoryProvider;
        this.appDataUseCaseProvider = appDataUseCaseProvider;
    }

    /**
     * The argument order follows the module method (device data, A/B test, then
     * PonkatsuMissionUseCase), not the field order.
     */
    public static SessionUseCase2 createInstance(DeviceDataRepository deviceDataRepository, AbTestRepository abTestRepository, PonkatsuMissionUseCase appDataUseCase) {
        SessionUseCase2 provideHandledAdsUseCase = UseCaseModule.INSTANCE.provideHandledAdsUseCase(deviceDataRepository, abTestRepository, appDataUseCase);
        return wf.b_2.d(provideHandledAdsUseCase);
    }

    @Override
    public SessionUseCase2 get() {
        // Each call builds a new result from fresh provider values; nothing is kept here.
        return createInstance(this.deviceDataRepositoryProvider.get(), this.abTestRepositoryProvider.get(), this.appDataUseCaseProvider.get());
    }
}
