/*
 * Supplies an AuNoticeListUseCase from a SynapseRepository and a LogRecorderUseCase via
 * UseCaseModule.INSTANCE.provideSynapseUseCase.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.AuNoticeListUseCase;
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase;
import com.lanretix.pass.launcher.repository.SynapseRepository;

public final class SynapseUseCaseFactory implements javax.inject.Provider<AuNoticeListUseCase> {
    private final javax.inject.Provider<LogRecorderUseCase> appLogUseCaseProvider;
    private final javax.inject.Provider<SynapseRepository> synapseRepositoryProvider;

    /**
     * Parameter order matches createInstance, which forwards the same order to the module.
     */
    public SynapseUseCaseFactory(javax.inject.Provider<SynapseRepository> synapseRepositoryProvider, javax.inject.Provider<LogRecorderUseCase> appLogUseCaseProvider) {
        this.synapseRepositoryProvider = synapseRepositoryProvider;
        this.appLogUseCaseProvider = appLogUseCaseProvider;
    }

    public static AuNoticeListUseCase createInstance(SynapseRepository synapseRepository, LogRecorderUseCase appLogUseCase) {
        AuNoticeListUseCase provideSynapseUseCase = UseCaseModule.INSTANCE.provideSynapseUseCase(synapseRepository, appLogUseCase);
        // Throws NullPointerException when the module returns null, so the failure points at this
        // binding.
        return dagger.internal.Preconditions.checkNotNullFromProvides(provideSynapseUseCase);
    }

    @Override
    public AuNoticeListUseCase get() {
        // Each call asks both providers again instead of reusing an earlier use case.
        return createInstance(this.synapseRepositoryProvider.get(), this.appLogUseCaseProvider.get());
    }
}
