package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.DeviceInfoUseCase;
import com.lanretix.pass.launcher.usecase.LoginUseCase;
import repository.AbTestRepository;
import repository.DeviceDataRepository;

/**
 * Builds DeviceInfoUseCase through provideLoginDeviceUseCase, which also needs a LoginUseCase
 * provider.
 */
public final class LoginFlowUseCaseFactory implements zf.a_2<DeviceInfoUseCase> {
    private final zf.a_2<AbTestRepository> abTestRepositoryProvider;
    private final zf.a_2<DeviceDataRepository> deviceDataRepositoryProvider;
    private final zf.a_2<LoginUseCase> loginUseCaseProvider;

    public LoginFlowUseCaseFactory(zf.a_2<DeviceDataRepository> deviceDataRepositoryProvider, zf.a_2<AbTestRepository> abTestRepositoryProvider, zf.a_2<LoginUseCase> loginUseCaseProvider) {
        this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
        this.abTestRepositoryProvider = abTestRepositoryProvider;
        this.loginUseCaseProvider = loginUseCaseProvider;
    }

    /**
     * The order is device data, A/B test, login. It is the same in the constructor, in this method
     * and in the module call.
     */
    public static DeviceInfoUseCase createInstance(DeviceDataRepository deviceDataRepository, AbTestRepository abTestRepository, LoginUseCase loginUseCase) {
        DeviceInfoUseCase provideLoginDeviceUseCase = UseCaseModule.INSTANCE.provideLoginDeviceUseCase(deviceDataRepository, abTestRepository, loginUseCase);
        return wf.b_2.d(provideLoginDeviceUseCase);
    }

    @Override
    public DeviceInfoUseCase get() {
        // Every call asks all three providers again. If one throws, no instance is returned and
        // the later providers are not asked.
        return createInstance(this.deviceDataRepositoryProvider.get(), this.abTestRepositoryProvider.get(), this.loginUseCaseProvider.get());
    }
}
