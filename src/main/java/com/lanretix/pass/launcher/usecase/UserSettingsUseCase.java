package com.lanretix.pass.launcher.usecase;

import com.lanretix.pass.launcher.entity.Ssp;
import kotlin.coroutines.Continuation;

import java.util.Date;

/**
 * Setters each suspend while writing one value; getters are synchronous and each setting group
 * also has an observable flow.
 */
public interface UserSettingsUseCase {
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
     * age is a long here, while the gender-and-age methods take a nullable Integer.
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
     * Synchronous getters; they never suspend.
     */
    long getUserId();

    Date getLastSyncDate();

    /**
     * Observable streams; collectors see setting values without calling the suspending loads.
     */
    kotlinx.coroutines.flow.c_2 observeLaunchTime();

    kotlinx.coroutines.flow.c_2 observeAdSettings();

    kotlinx.coroutines.flow.c_2 observeNotificationSetting();

    kotlinx.coroutines.flow.c_2 observeSspSettings();

    kotlinx.coroutines.flow.c_2 observeLastUpdate();

    kotlinx.coroutines.flow.c_2 observeFontSize();

    kotlinx.coroutines.flow.c_2 observeUserPreferences();

    kotlinx.coroutines.flow.c_2 observeUserStatus();

    kotlinx.coroutines.flow.c_2 observeRegion();

    kotlinx.coroutines.flow.c_2 observeSyncState();

    kotlinx.coroutines.flow.c_2 observeUserSettings();

    kotlinx.coroutines.flow.c_2 observeSsp();

    kotlinx.coroutines.flow.c_2 observeLocation();

    kotlinx.coroutines.flow.c_2 observeVideoSetting();

    kotlinx.coroutines.flow.c_2 observeDarkMode();

    kotlinx.coroutines.flow.c_2 observeLocationConsent();
}
