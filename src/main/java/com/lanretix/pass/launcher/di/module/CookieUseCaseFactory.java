package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.SessionTokenUseCase;
import repository.CookieRepository;
import repository.DeviceDataRepository;

/**
 * Builds SessionTokenUseCase through provideCookieUseCase from the device data and cookie
 * providers.
 */
public final class CookieUseCaseFactory implements zf.a_2<SessionTokenUseCase> {
    private final zf.a_2<CookieRepository> cookieRepositoryProvider;
    private final zf.a_2<DeviceDataRepository> deviceDataRepositoryProvider;

    public CookieUseCaseFactory(zf.a_2<DeviceDataRepository> deviceDataRepositoryProvider, zf.a_2<CookieRepository> cookieRepositoryProvider) {
        this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
        this.cookieRepositoryProvider = cookieRepositoryProvider;
    }

    /**
     * Device data comes first and cookies second, as in the constructor and the module call.
     */
    public static SessionTokenUseCase createInstance(DeviceDataRepository deviceDataRepository, CookieRepository cookieRepository) {
        SessionTokenUseCase provideCookieUseCase = UseCaseModule.INSTANCE.provideCookieUseCase(deviceDataRepository, cookieRepository);
        return wf.b_2.d(provideCookieUseCase);
    }

    @Override
    public SessionTokenUseCase get() {
        // Each call reads both providers and builds a new result.
        return createInstance(this.deviceDataRepositoryProvider.get(), this.cookieRepositoryProvider.get());
    }
}
