/*
 * Supplies a DeviceInfoUseCase from a DeviceDataRepository, an AbTestRepository and a LoginUseCase
 * through UseCaseModule.INSTANCE.provideLoginDeviceUseCase. It shares the DeviceDataRepository and
 * AbTestRepository dependency types with AbTestUseCaseFactory and differs only in its third input.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.DeviceInfoUseCase;
import com.lanretix.pass.launcher.usecase.LoginUseCase;
import com.lanretix.pass.launcher.repository.AbTestRepository;
import com.lanretix.pass.launcher.repository.DeviceDataRepository;

public final class LoginFlowUseCaseFactory implements javax.inject.Provider<DeviceInfoUseCase> {
    private final javax.inject.Provider<AbTestRepository> abTestRepositoryProvider;
    private final javax.inject.Provider<DeviceDataRepository> deviceDataRepositoryProvider;
    private final javax.inject.Provider<LoginUseCase> loginUseCaseProvider;

    /**
     * Constructor order follows createInstance, not the field declarations, which are listed in a
     * different order.
     */
    public LoginFlowUseCaseFactory(javax.inject.Provider<DeviceDataRepository> deviceDataRepositoryProvider, javax.inject.Provider<AbTestRepository> abTestRepositoryProvider, javax.inject.Provider<LoginUseCase> loginUseCaseProvider) {
        this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
        this.abTestRepositoryProvider = abTestRepositoryProvider;
        this.loginUseCaseProvider = loginUseCaseProvider;
    }

    public static DeviceInfoUseCase createInstance(DeviceDataRepository deviceDataRepository, AbTestRepository abTestRepository, LoginUseCase loginUseCase) {
        DeviceInfoUseCase provideLoginDeviceUseCase = UseCaseModule.INSTANCE.provideLoginDeviceUseCase(deviceDataRepository, abTestRepository, loginUseCase);
        // Fails with NullPointerException if the module returns null, rather than handing null to
        // whatever injects DeviceInfoUseCase.
        return dagger.internal.Preconditions.checkNotNullFromProvides(provideLoginDeviceUseCase);
    }

    @Override
    public DeviceInfoUseCase get() {
        // The three lookups run in argument order, and all three run on every call.
        return createInstance(this.deviceDataRepositoryProvider.get(), this.abTestRepositoryProvider.get(), this.loginUseCaseProvider.get());
    }
}
