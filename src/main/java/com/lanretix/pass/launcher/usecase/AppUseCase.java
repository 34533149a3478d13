/*
 * Declares app-wide operations. It covers debug-mode toggles, the update dialog, and theme and
 * user id lookups. Suspend loaders fetch settings, version, badges, notifications, permissions,
 * remote config, session, update info and user plan. It also saves the launch date and condition,
 * reports errors, decides from an update type whether to update, and updates badges.
 */
package com.lanretix.pass.launcher.usecase;

import com.lanretix.pass.launcher.entity.AppThemeSettingType;
import com.lanretix.pass.launcher.entity.InitCondition;
import com.branodex.ads.sdk.android.SspType;
import kotlin.coroutines.Continuation;

import java.util.Date;
import java.util.List;

public interface AppUseCase {
    void disableDebugMode();

    void dismissUpdateDialog();

    void enableDebugMode();

    Object fetchUserInfo(Continuation continuation);

    AppThemeSettingType getAppTheme();

    long getUserId();

    /**
     * loadAppSettings, loadAppVersion and loadUpdateInfo each resume with a List of SspType.
     */
    Object loadAppSettings(Continuation<? super List<SspType>> continuation);

    Object loadAppVersion(Continuation<? super List<SspType>> continuation);

    Object loadBadges(Continuation continuation);

    Object loadNotificationSetting(Continuation continuation);

    /**
     * Resumes with a Boolean permission state.
     */
    Object loadPermissionState(Continuation<? super Boolean> continuation);

    Object loadRemoteConfig(String key, Continuation continuation);

    Object loadSession(Continuation continuation);

    Object loadUpdateInfo(Continuation<? super List<SspType>> continuation);

    Object loadUserPlan(Continuation continuation);

    Object syncAppData(Continuation continuation);

    void reportError(Throwable throwable);

    void resetAppState();

    Object saveLastLaunchDate(Date date, Continuation continuation);

    Object saveLaunchCondition(InitCondition initCondition, Continuation continuation);

    boolean shouldUpdate(InitCondition.UpdateType updateType);

    void showUpdateDialog();

    void updateBadges(int count, List list);
}
