package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.AuNoticeListUseCase;
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase;
import repository.SynapseRepository;

/**
 * Builds AuNoticeListUseCase through provideSynapseUseCase from a SynapseRepository and a
 * LogRecorderUseCase.
 */
public final class SynapseUseCaseFactory implements zf.a_2<AuNoticeListUseCase> {
    private final zf.a_2<LogRecorderUseCase> appLogUseCaseProvider;
    private final zf.a_2<SynapseRepository> synapseRepositoryProvider;

    public SynapseUseCaseFactory(zf.a_2<SynapseRepository> synapseRepositoryProvider, zf.a_2<LogRecorderUseCase> appLogUseCaseProvider) {
        this.synapseRepositoryProvider = synapseRepositoryProvider;
        this.appLogUseCaseProvider = appLogUseCaseProvider;
    }

    /**
     * The repository comes first, the same as in the constructor and the module method.
     */
    public static AuNoticeListUseCase createInstance(SynapseRepository synapseRepository, LogRecorderUseCase appLogUseCase) {
        AuNoticeListUseCase provideSynapseUseCase = UseCaseModule.INSTANCE.provideSynapseUseCase(synapseRepository, appLogUseCase);
        return wf.b_2.d(provideSynapseUseCase);
    }

    @Override
    public AuNoticeListUseCase get() {
        // Returns a new result on each call, and the synapse provider is asked before the log
        // provider.
        return createInstance(this.synapseRepositoryProvider.get(), this.appLogUseCaseProvider.get());
    }
}
