/*
 * Supplies a SessionTokenUseCase built by UseCaseModule.INSTANCE.provideCookieUseCase from a
 * DeviceDataRepository and a CookieRepository, each resolved through its own provider.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.SessionTokenUseCase;
import com.lanretix.pass.launcher.repository.CookieRepository;
import com.lanretix.pass.launcher.repository.DeviceDataRepository;

public final class CookieUseCaseFactory implements javax.inject.Provider<SessionTokenUseCase> {
    private final javax.inject.Provider<CookieRepository> cookieRepositoryProvider;
    private final javax.inject.Provider<DeviceDataRepository> deviceDataRepositoryProvider;

    /**
     * The device-data provider comes first, matching both createInstance and the module method's
     * argument order.
     */
    public CookieUseCaseFactory(javax.inject.Provider<DeviceDataRepository> deviceDataRepositoryProvider, javax.inject.Provider<CookieRepository> cookieRepositoryProvider) {
        this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
        this.cookieRepositoryProvider = cookieRepositoryProvider;
    }

    public static SessionTokenUseCase createInstance(DeviceDataRepository deviceDataRepository, CookieRepository cookieRepository) {
        SessionTokenUseCase provideCookieUseCase = UseCaseModule.INSTANCE.provideCookieUseCase(deviceDataRepository, cookieRepository);
        // checkNotNullFromProvides passes a non-null value through and throws NullPointerException
        // on null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(provideCookieUseCase);
    }

    @Override
    public SessionTokenUseCase get() {
        // Both providers are queried on every call, so this class builds a new use case each time
        // unless the module method reuses one.
        return createInstance(this.deviceDataRepositoryProvider.get(), this.cookieRepositoryProvider.get());
    }
}
