/*
 * Holds static setters that give a CarrotFirebaseMessagingService its dependencies by writing its
 * fields directly, so those fields must be visible from this package. The constructor only stores
 * three providers, one per dependency, taken in the order use case, device token use case and HTTP
 * client. Each setter replaces whatever value the field held before.
 */
package com.lanretix.pass.launcher.push;

import com.lanretix.pass.launcher.usecase.ConsentUseCase;
import com.lanretix.pass.launcher.usecase.PushNotificationUseCase;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class PushServiceMembersInjector {
    private final Provider deviceTokenUseCaseProvider;
    private final Provider okHttpClientProvider;
    private final Provider useCaseProvider;

    public PushServiceMembersInjector(Provider useCaseProvider, Provider deviceTokenUseCaseProvider, Provider okHttpClientProvider) {
        this.useCaseProvider = useCaseProvider;
        this.deviceTokenUseCaseProvider = deviceTokenUseCaseProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    /**
     * Stores a ConsentUseCase into the field named deviceTokenUseCase.
     */
    public static void injectDeviceTokenUseCase(CarrotFirebaseMessagingService carrotFirebaseMessagingService, ConsentUseCase consentUseCase) {
        carrotFirebaseMessagingService.deviceTokenUseCase = consentUseCase;
    }

    public static void injectOkHttpClient(CarrotFirebaseMessagingService carrotFirebaseMessagingService, OkHttpClient okHttpClient) {
        carrotFirebaseMessagingService.okHttpClient = okHttpClient;
    }

    public static void injectUseCase(CarrotFirebaseMessagingService carrotFirebaseMessagingService, PushNotificationUseCase pushNotificationUseCase) {
        carrotFirebaseMessagingService.useCase = pushNotificationUseCase;
    }
}
