/*
 * Base for a Firebase messaging service that gets its dependencies from a Hilt service component.
 * onCreate triggers a one-time injection. That injection lazily builds the
 * ServiceComponentManager, asks it for the generated component, and passes this instance, cast to
 * CarrotFirebaseMessagingService, to that component's injectService.
 */
package com.lanretix.pass.launcher.push;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFirebaseMessagingService extends FirebaseMessagingService implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    HiltFirebaseMessagingService() {
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so the subclass's fields are set before base
        // startup continues.
        injectIfNeeded();
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ServiceComponentManager getComponentManager() {
        // The volatile field lets the fast path skip the lock, and the second check under the lock
        // keeps two threads from creating two managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (this.injected) {
            return;
        }
        // The flag is set before injecting, so repeated calls return early; the cast assumes the
        // runtime instance is a CarrotFirebaseMessagingService.
        this.injected = true;
        ((FirebaseServiceInjector) generatedComponent()).injectService((CarrotFirebaseMessagingService) UnsafeCasts.unsafeCast(this));
    }
}
