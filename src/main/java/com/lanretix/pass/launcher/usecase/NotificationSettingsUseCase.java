/*
 * Loads notification settings and turns notifications on or off; both are suspend calls.
 */
package com.lanretix.pass.launcher.usecase;

import kotlin.coroutines.Continuation;

public interface NotificationSettingsUseCase {
    Object setNotificationEnabled(boolean enabled, Continuation continuation);

    Object loadNotificationSettings(Continuation continuation);
}
