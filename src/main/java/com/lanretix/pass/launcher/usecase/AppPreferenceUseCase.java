/*
 * Declares app preference operations. Suspend functions check for updates, fetch, sync and reset
 * config or preferences, and record a last-seen time. Synchronous getters report flags such as
 * ads, push, sync, maintenance, offline mode and forced update.
 */
package com.lanretix.pass.launcher.usecase;

import kotlin.coroutines.Continuation;

public interface AppPreferenceUseCase {
    /**
     * checkForUpdates, loadAppState and syncConfig resume with a Boolean; the other suspend
     * functions have untyped continuations.
     */
    Object checkForUpdates(Continuation<? super Boolean> continuation);

    Object fetchConfig(Continuation continuation);

    Object loadAppState(Continuation<? super Boolean> continuation);

    Object loadUserPreferences(Continuation continuation);

    Object resetPreferences(Continuation continuation);

    Object syncConfig(Continuation<? super Boolean> continuation);

    Object updateLastSeen(long time, Continuation continuation);

    void clearPreferenceCache();

    boolean isAdsEnabled();

    boolean isForceUpdate();

    boolean isMaintenanceMode();

    boolean isOfflineMode();

    boolean isPushEnabled();

    boolean isSyncEnabled();

    boolean isFeatureEnabled();

    void restartApp();

    void setPreferenceFlag(String key, boolean value);
}
