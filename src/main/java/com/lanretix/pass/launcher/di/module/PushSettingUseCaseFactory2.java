/*
 * Supplies a PushNotificationUseCase by resolving a LogRecorderUseCase and four repositories and
 * passing them to UseCaseModule.INSTANCE.providePushSettingLogUseCase. The constructor,
 * createInstance and get all list the dependencies in the order the module method expects. get
 * resolves all five providers on every call, and createInstance does the same construction for
 * callers that already hold the objects.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.LogRecorderUseCase;
import com.lanretix.pass.launcher.usecase.PushNotificationUseCase;
import com.lanretix.pass.launcher.repository.AbTestRepository;
import com.lanretix.pass.launcher.repository.DeviceDataRepository;
import com.lanretix.pass.launcher.repository.IdRepository;
import com.lanretix.pass.launcher.repository.PushSettingRepository;

/**
 * Stores only providers, never a built use case, so it holds no state beyond its wiring.
 */
public final class PushSettingUseCaseFactory2 implements javax.inject.Provider<PushNotificationUseCase> {
    private final javax.inject.Provider<AbTestRepository> abTestRepositoryProvider;
    private final javax.inject.Provider<DeviceDataRepository> deviceDataRepositoryProvider;
    private final javax.inject.Provider<PushSettingRepository> pushSettingRepositoryProvider;
    private final javax.inject.Provider<LogRecorderUseCase> appLogUseCaseProvider;
    private final javax.inject.Provider<IdRepository> idRepositoryProvider;

    /**
     * This parameter order (log use case, device data, id, A/B test, push setting) is the one
     * callers must use. It differs from the field order.
     */
    public PushSettingUseCaseFactory2(javax.inject.Provider<LogRecorderUseCase> appLogUseCaseProvider, javax.inject.Provider<DeviceDataRepository> deviceDataRepositoryProvider, javax.inject.Provider<IdRepository> idRepositoryProvider, javax.inject.Provider<AbTestRepository> abTestRepositoryProvider, javax.inject.Provider<PushSettingRepository> pushSettingRepositoryProvider) {
        this.appLogUseCaseProvider = appLogUseCaseProvider;
        this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
        this.idRepositoryProvider = idRepositoryProvider;
        this.abTestRepositoryProvider = abTestRepositoryProvider;
        this.pushSettingRepositoryProvider = pushSettingRepositoryProvider;
    }

    public static PushNotificationUseCase createInstance(LogRecorderUseCase appLogUseCase, DeviceDataRepository deviceDataRepository, IdRepository idRepository, AbTestRepository abTestRepository, PushSettingRepository pushSettingRepository) {
        // All five parameter types differ, so reordering arguments in this call fails to compile
        // rather than passing the wrong repository.
        PushNotificationUseCase providePushSettingLogUseCase = UseCaseModule.INSTANCE.providePushSettingLogUseCase(appLogUseCase, deviceDataRepository, idRepository, abTestRepository, pushSettingRepository);
        // Throws NullPointerException if the module returns null instead of returning it to
        // injection code.
        return dagger.internal.Preconditions.checkNotNullFromProvides(providePushSettingLogUseCase);
    }

    @Override
    public PushNotificationUseCase get() {
        // The providers run left to right. If one throws, the earlier ones have already been
        // resolved and no use case is returned.
        return createInstance(this.appLogUseCaseProvider.get(), this.deviceDataRepositoryProvider.get(), this.idRepositoryProvider.get(), this.abTestRepositoryProvider.get(), this.pushSettingRepositoryProvider.get());
    }
}
