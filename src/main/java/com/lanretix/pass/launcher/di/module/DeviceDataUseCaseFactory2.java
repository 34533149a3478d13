/*
 * Supplies an OnboardingUseCase by passing a single DeviceDataRepository to
 * UseCaseModule.INSTANCE.provideDeviceBootUseCase.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.OnboardingUseCase;
import com.lanretix.pass.launcher.repository.DeviceDataRepository;

public final class DeviceDataUseCaseFactory2 implements javax.inject.Provider<OnboardingUseCase> {
    private final javax.inject.Provider<DeviceDataRepository> deviceDataRepositoryProvider;

    public DeviceDataUseCaseFactory2(javax.inject.Provider<DeviceDataRepository> deviceDataRepositoryProvider) {
        this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
    }

    public static OnboardingUseCase createInstance(DeviceDataRepository deviceDataRepository) {
        OnboardingUseCase provideDeviceBootUseCase = UseCaseModule.INSTANCE.provideDeviceBootUseCase(deviceDataRepository);
        // Rejects a null from the module with a NullPointerException so that a missing dependency
        // is reported at this point.
        return dagger.internal.Preconditions.checkNotNullFromProvides(provideDeviceBootUseCase);
    }

    @Override
    public OnboardingUseCase get() {
        // The repository is requested again on each call instead of being stored.
        return createInstance(this.deviceDataRepositoryProvider.get());
    }
}
