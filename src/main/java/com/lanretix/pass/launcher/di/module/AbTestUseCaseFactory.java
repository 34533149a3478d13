/*
 * Supplies SessionUseCase2 instances by resolving a DeviceDataRepository, an AbTestRepository and
 * a PonkatsuMissionUseCase and passing them to UseCaseModule.INSTANCE.provideHandledAdsUseCase.
 * The static createInstance serves callers that already hold the three dependencies, while get
 * looks them up through the stored providers first.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.PonkatsuMissionUseCase;
import com.lanretix.pass.launcher.usecase.SessionUseCase2;
import com.lanretix.pass.launcher.repository.AbTestRepository;
import com.lanretix.pass.launcher.repository.DeviceDataRepository;

public final class AbTestUseCaseFactory implements javax.inject.Provider<SessionUseCase2> {
    private final javax.inject.Provider<PonkatsuMissionUseCase> appDataUseCaseProvider;
    private final javax.inject.Provider<AbTestRepository> abTestRepositoryProvider;
    private final javax.inject.Provider<DeviceDataRepository> deviceDataRepositoryProvider;

    /**
     * The constructor parameter order differs from the field order; callers depend only on this
     * parameter order.
     */
    public AbTestUseCaseFactory(javax.inject.Provider<DeviceDataRepository> deviceDataRepositoryProvider, javax.inject.Provider<AbTestRepository> abTestRepositoryProvider, javax.inject.Provider<PonkatsuMissionUseCase> appDataUseCaseProvider) {
        this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
        this.abTestRepositoryProvider = abTestRepositoryProvider;
        this.appDataUseCaseProvider = appDataUseCaseProvider;
    }

    public static SessionUseCase2 createInstance(DeviceDataRepository deviceDataRepository, AbTestRepository abTestRepository, PonkatsuMissionUseCase appDataUseCase) {
        SessionUseCase2 provideHandledAdsUseCase = UseCaseModule.INSTANCE.provideHandledAdsUseCase(deviceDataRepository, abTestRepository, appDataUseCase);
        // checkNotNullFromProvides returns the value unchanged or throws NullPointerException, so
        // a null from the module fails here rather than later where the use case is injected.
        return dagger.internal.Preconditions.checkNotNullFromProvides(provideHandledAdsUseCase);
    }

    @Override
    public SessionUseCase2 get() {
        // Every call queries all three providers again, so whether instances are shared depends on
        // how those providers are scoped.
        return createInstance(this.deviceDataRepositoryProvider.get(), this.abTestRepositoryProvider.get(), this.appDataUseCaseProvider.get());
    }
}
