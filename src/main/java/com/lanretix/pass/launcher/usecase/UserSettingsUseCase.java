/*
 * Declares the user-settings contract. Most setters are suspend functions that each update one
 * value, such as a consent, dark mode, font size, auto-play, sync, cache or a time, or that save
 * SSP choices and dates. Loaders fetch groups of settings and sessions. Many settings also have an
 * observe method that returns a Flow.
 */
package com.lanretix.pass.launcher.usecase;

import com.lanretix.pass.launcher.entity.Ssp;
import kotlin.coroutines.Continuation;

import java.util.Date;

public interface UserSettingsUseCase {
    /**
     * setRegion is the only setter here that does not suspend.
     */
    void setRegion(String region);

    Object clearUserSettings(Continuation continuation);

    Object loadFontSetting(Continuation continuation);

    Object loadLoginSession(Continuation continuation);

    Object loadSspSettings(Continuation continuation);

    Object loadUserSession(Continuation continuation);

    Object loadUserSettings(Continuation continuation);

    Object loadVideoSetting(Continuation continuation);

    Object saveLastUpdateDate(Date date, Continuation continuation);

    Object saveSsp(Ssp ssp, Continuation continuation);

    Object saveSspSetting(Ssp ssp, Continuation continuation);

    /**
     * Age is passed as a long here, while GenderAgeUseCase and UserGenderUseCase take a nullable
     * Integer age.
     */
    Object saveUserAge(long age, Continuation continuation);

    Object updateStringSetting(String value, Continuation continuation);

    Object updateAutoPlaySetting(boolean isEnabled, Continuation continuation);

    Object updateCacheEnabled(boolean isEnabled, Continuation continuation);

    Object updateDarkMode(boolean isEnabled, Continuation continuation);

    Object updateFontSize(int size, Continuation continuation);

    Object updateLastLaunchTime(long time, Continuation continuation);

    Object updateLocationConsent(boolean isConsented, Continuation continuation);

    Object updateMailConsent(boolean isConsented, Continuation continuation);

    Object updateNotificationSetting(boolean isEnabled, Continuation continuation);

    Object updatePersonalizedAds(boolean isEnabled, Continuation continuation);

    Object updateSyncEnabled(boolean isEnabled, Continuation continuation);

    Object updateTrackingConsent(boolean isConsented, Continuation continuation);

    Object updateUserSessionTime(long time, Continuation continuation);

    Object updateVideoSetting(boolean isEnabled, Continuation continuation);

    /**
     * getUserId and getLastSyncDate return their values directly without suspending.
     */
    long getUserId();

    Date getLastSyncDate();

    /**
     * Every observe method returns a raw Flow, so only the implementation decides the element type
     * each one emits.
     */
    kotlinx.coroutines.flow.Flow observeLaunchTime();

    kotlinx.coroutines.flow.Flow observeAdSettings();

    kotlinx.coroutines.flow.Flow observeNotificationSetting();

    kotlinx.coroutines.flow.Flow observeSspSettings();

    kotlinx.coroutines.flow.Flow observeLastUpdate();

    kotlinx.coroutines.flow.Flow observeFontSize();

    kotlinx.coroutines.flow.Flow observeUserPreferences();

    kotlinx.coroutines.flow.Flow observeUserStatus();

    kotlinx.coroutines.flow.Flow observeRegion();

    kotlinx.coroutines.flow.Flow observeSyncState();

    kotlinx.coroutines.flow.Flow observeUserSettings();

    kotlinx.coroutines.flow.Flow observeSsp();

    kotlinx.coroutines.flow.Flow observeLocation();

    kotlinx.coroutines.flow.Flow observeVideoSetting();

    kotlinx.coroutines.flow.Flow observeDarkMode();

    kotlinx.coroutines.flow.Flow observeLocationConsent();
}
