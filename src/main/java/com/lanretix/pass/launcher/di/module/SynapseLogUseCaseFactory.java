package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.AuServiceListUseCase;
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase;
import repository.DeviceDataRepository;
import repository.SynapseRepository;

/**
 * Builds AuServiceListUseCase through provideSynapseDeviceUseCase from the synapse, device data
 * and log providers.
 */
public final class SynapseLogUseCaseFactory implements zf.a_2<AuServiceListUseCase> {
    private final zf.a_2<DeviceDataRepository> deviceDataRepositoryProvider;
    private final zf.a_2<LogRecorderUseCase> appLogUseCaseProvider;
    private final zf.a_2<SynapseRepository> synapseRepositoryProvider;

    public SynapseLogUseCaseFactory(zf.a_2<SynapseRepository> synapseRepositoryProvider, zf.a_2<DeviceDataRepository> deviceDataRepositoryProvider, zf.a_2<LogRecorderUseCase> appLogUseCaseProvider) {
        this.synapseRepositoryProvider = synapseRepositoryProvider;
        this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
        this.appLogUseCaseProvider = appLogUseCaseProvider;
    }

    /**
     * The argument order follows the constructor and the module method, not the field declaration
     * order.
     */
    public static AuServiceListUseCase createInstance(SynapseRepository synapseRepository, DeviceDataRepository deviceDataRepository, LogRecorderUseCase appLogUseCase) {
        AuServiceListUseCase provideSynapseDeviceUseCase = UseCaseModule.INSTANCE.provideSynapseDeviceUseCase(synapseRepository, deviceDataRepository, appLogUseCase);
        return wf.b_2.d(provideSynapseDeviceUseCase);
    }

    @Override
    public AuServiceListUseCase get() {
        // No instance is kept. Each call asks the three providers in argument order, so a provider
        // that throws stops the later ones.
        return createInstance(this.synapseRepositoryProvider.get(), this.deviceDataRepositoryProvider.get(), this.appLogUseCaseProvider.get());
    }
}
