/*
 * Supplies a TutorialUseCase built by UseCaseModule.INSTANCE.provideSynapseSendUseCase from a
 * SynapseRepository and a DeviceDataRepository.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.TutorialUseCase;
import com.lanretix.pass.launcher.repository.DeviceDataRepository;
import com.lanretix.pass.launcher.repository.SynapseRepository;

public final class SynapseSyncUseCaseFactory implements javax.inject.Provider<TutorialUseCase> {
    private final javax.inject.Provider<DeviceDataRepository> deviceDataRepositoryProvider;
    private final javax.inject.Provider<SynapseRepository> synapseRepositoryProvider;

    /**
     * Synapse first, then device data, the same order createInstance and get use.
     */
    public SynapseSyncUseCaseFactory(javax.inject.Provider<SynapseRepository> synapseRepositoryProvider, javax.inject.Provider<DeviceDataRepository> deviceDataRepositoryProvider) {
        this.synapseRepositoryProvider = synapseRepositoryProvider;
        this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
    }

    public static TutorialUseCase createInstance(SynapseRepository synapseRepository, DeviceDataRepository deviceDataRepository) {
        TutorialUseCase provideSynapseSendUseCase = UseCaseModule.INSTANCE.provideSynapseSendUseCase(synapseRepository, deviceDataRepository);
        // checkNotNullFromProvides throws NullPointerException on a null result and otherwise
        // returns it unchanged.
        return dagger.internal.Preconditions.checkNotNullFromProvides(provideSynapseSendUseCase);
    }

    @Override
    public TutorialUseCase get() {
        // Resolves both repositories per call, so any reuse depends on the providers' scoping.
        return createInstance(this.synapseRepositoryProvider.get(), this.deviceDataRepositoryProvider.get());
    }
}
