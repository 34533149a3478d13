/*
 * Stores and reads a push-related id in DeviceDataRepository and logs the user's push permission
 * settings when a payload arrives. processPushPayload runs only when the
 * send_push_permission_settings flag is on. It first makes sure a user id exists, then combines
 * the payload's campaign and channel with each per-slot push setting and the optional standby
 * bucket into a PushPermissionSettings event. The channel name is derived by the file-level
 * extension property at the bottom.
 */
package com.lanretix.pass.launcher.usecase

import com.lanretix.pass.launcher.entity.PushPayload
import com.lanretix.pass.launcher.entity.StandbyBucketStatus
import com.lanretix.pass.launcher.extension.blockingFirstOrNull
import com.lanretix.pass.launcher.log.entity.PushPermissionSettings
import com.lanretix.pass.launcher.util.FeatureFlag
import kotlinx.coroutines.flow.first
import com.lanretix.pass.launcher.repository.AbTestRepository
import com.lanretix.pass.launcher.repository.DeviceDataRepository
import com.lanretix.pass.launcher.repository.IdRepository
import com.lanretix.pass.launcher.repository.PushSettingRepository

class PushPermissionUseCaseImpl(
    private val appLogUseCase: LogRecorderUseCase,
    private val deviceDataRepository: DeviceDataRepository,
    private val idRepository: IdRepository,
    private val abTestRepository: AbTestRepository,
    private val pushSettingRepository: PushSettingRepository,
) : PushNotificationUseCase {

    /**
     * Suspends until the stored value emits. first() throws if the flow completes without a value.
     */
    override suspend fun fetchPushToken() = deviceDataRepository.observeBreakingId().first()

    override suspend fun handlePushAction(action: Int) {
        // The value written here is the one fetchPushToken reads back.
        deviceDataRepository.saveBreakingId(action)
    }

    override suspend fun processPushPayload(payload: PushPayload, status: StandbyBucketStatus?) {
        if (!abTestRepository.isFlagEnabled(FeatureFlag.send_push_permission_settings)) {
            return
        }
        // A user id of -1 means no id yet, so the repository is initialized before the setting is
        // read and the event is logged.
        if (idRepository.getUserId() == -1L) {
            idRepository.initialize()
        }
        val pushSetting = pushSettingRepository.getPushSetting()

        val param = PushPermissionSettings(
            campaignId = payload.campaignId,
            type = payload.channelName,
            isPushSettings = pushSetting.isAllEnable,
            isMorning = pushSetting.isMorningEnable,
            isNoon = pushSetting.isNoonEnable,
            isEvening = pushSetting.isEveningEnable,
            isNight = pushSetting.isNightEnable,
            isAdhoc = pushSetting.isBreakingEnable,
            appStandbyBucket = status?.logValue,
        )

        appLogUseCase.recordEvent(param)
    }

    override fun getStandbyBucketInterval(): Long {
        // Falls back to 0 when no value is stored.
        return deviceDataRepository.observeDebugPushAliveTime().blockingFirstOrNull() ?: 0
    }
}

// The breaking-news channel is logged as "adhoc"; other channels use their lowercase type name.
private val PushPayload.channelName: String
    get() = if (channelType == PushPayload.NotificationChannelType.Breaking) {
        "adhoc"
    } else {
        // lowercase() does not depend on the device locale, so the logged name is the same in
        // every language.
        channelType.toString().lowercase()
    }
