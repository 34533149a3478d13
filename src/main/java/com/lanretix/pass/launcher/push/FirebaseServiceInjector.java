/*
 * Contract through which the Hilt component injects a CarrotFirebaseMessagingService.
 */
package com.lanretix.pass.launcher.push;

public interface FirebaseServiceInjector {
    void injectService(CarrotFirebaseMessagingService carrotFirebaseMessagingService);
}
