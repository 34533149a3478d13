/*
 * Supplies an AuServiceListUseCase from a SynapseRepository, a DeviceDataRepository and a
 * LogRecorderUseCase via UseCaseModule.INSTANCE.provideSynapseDeviceUseCase. The constructor takes
 * the three providers in the same order that createInstance takes their values.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.AuServiceListUseCase;
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase;
import com.lanretix.pass.launcher.repository.DeviceDataRepository;
import com.lanretix.pass.launcher.repository.SynapseRepository;

public final class SynapseLogUseCaseFactory implements javax.inject.Provider<AuServiceListUseCase> {
    private final javax.inject.Provider<DeviceDataRepository> deviceDataRepositoryProvider;
    private final javax.inject.Provider<LogRecorderUseCase> appLogUseCaseProvider;
    private final javax.inject.Provider<SynapseRepository> synapseRepositoryProvider;

    /**
     * The synapse repository comes first here, matching the module call, although the fields are
     * declared in a different order.
     */
    public SynapseLogUseCaseFactory(javax.inject.Provider<SynapseRepository> synapseRepositoryProvider, javax.inject.Provider<DeviceDataRepository> deviceDataRepositoryProvider, javax.inject.Provider<LogRecorderUseCase> appLogUseCaseProvider) {
        this.synapseRepositoryProvider = synapseRepositoryProvider;
        this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
        this.appLogUseCaseProvider = appLogUseCaseProvider;
    }

    public static AuServiceListUseCase createInstance(SynapseRepository synapseRepository, DeviceDataRepository deviceDataRepository, LogRecorderUseCase appLogUseCase) {
        AuServiceListUseCase provideSynapseDeviceUseCase = UseCaseModule.INSTANCE.provideSynapseDeviceUseCase(synapseRepository, deviceDataRepository, appLogUseCase);
        // A null use case from the module becomes a NullPointerException at this point.
        return dagger.internal.Preconditions.checkNotNullFromProvides(provideSynapseDeviceUseCase);
    }

    @Override
    public AuServiceListUseCase get() {
        // All three providers are queried again on each call.
        return createInstance(this.synapseRepositoryProvider.get(), this.deviceDataRepositoryProvider.get(), this.appLogUseCaseProvider.get());
    }
}
