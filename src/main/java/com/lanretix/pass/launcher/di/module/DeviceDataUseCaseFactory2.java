package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.OnboardingUseCase;
import repository.DeviceDataRepository;

/**
 * Builds OnboardingUseCase through provideDeviceBootUseCase from a single DeviceDataRepository
 * provider.
 */
public final class DeviceDataUseCaseFactory2 implements zf.a_2<OnboardingUseCase> {
    private final zf.a_2<DeviceDataRepository> deviceDataRepositoryProvider;

    public DeviceDataUseCaseFactory2(zf.a_2<DeviceDataRepository> deviceDataRepositoryProvider) {
        this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
    }

    public static OnboardingUseCase createInstance(DeviceDataRepository deviceDataRepository) {
        OnboardingUseCase provideDeviceBootUseCase = UseCaseModule.INSTANCE.provideDeviceBootUseCase(deviceDataRepository);
        return wf.b_2.d(provideDeviceBootUseCase);
    }

    @Override
    public OnboardingUseCase get() {
        // Reads the provider and calls the module on every get(); nothing is cached here.
        return createInstance(this.deviceDataRepositoryProvider.get());
    }
}
