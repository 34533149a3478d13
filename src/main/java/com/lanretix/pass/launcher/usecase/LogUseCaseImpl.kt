/*
 * Turns each LogData into an AppLogPayload and hands it to kinesisLogRepository.log. Device-level
 * fields (OS, version, model, package, app version, DUID) are gathered on the first event and
 * cached. Per-event fields are read fresh on every call: user ID, session, ad IDs, login state and
 * A/B flags.
 */
package com.lanretix.pass.launcher.usecase

import com.lanretix.pass.launcher.entity.DeviceLogParam
import com.lanretix.pass.launcher.log.AppLogPayload
import com.lanretix.pass.launcher.log.LogData
import com.lanretix.pass.launcher.repository.AbTestRepository
import com.lanretix.pass.launcher.repository.AdjustRepository
import com.lanretix.pass.launcher.repository.ApplicationInfoRepository
import com.lanretix.pass.launcher.repository.BuildRepository
import com.lanretix.pass.launcher.repository.DeviceInfoRepository
import com.lanretix.pass.launcher.repository.EncryptedDeviceDataRepository
import com.lanretix.pass.launcher.repository.IdRepository
import com.lanretix.pass.launcher.repository.KinesisLogRepository
import java.util.UUID

/**
 * ログUseCaseの実装
 *
 */
internal class LogUseCaseImpl(
    private val applicationInfoRepository: ApplicationInfoRepository,
    private val deviceInfoRepository: DeviceInfoRepository,
    private val encryptedDeviceDataRepository: EncryptedDeviceDataRepository,
    private val buildRepository: BuildRepository,
    private val kinesisLogRepository: KinesisLogRepository,
    private val sessionUseCase: SessionUseCase,
    private val abTestRepository: AbTestRepository,
    private val idRepository: IdRepository,
    private val adjustRepository: AdjustRepository
): LogRecorderUseCase {

    /**
     * Null until the first recordEvent and never rebuilt afterwards, so a later change to the DUID
     * or app version is not reflected in later events.
     */
    private var cachedDeviceLogParam : DeviceLogParam? = null

    /**
     * デバイス情報のログパラメター作成
     *
     * @return ログのdeviceパラメター
     */
    private fun createDeviceLogParam() = DeviceLogParam(
        os = "android",
        osVersion = buildRepository.getOsVersion(),
        deviceName = buildRepository.getModel(),
        bundleIdentifier = applicationInfoRepository.packageName,
        appVersion = applicationInfoRepository.versionName,
        duId = idRepository.getDuid()
    )

    /**
     * ログイベントを記録
     */
    override fun recordEvent(data: LogData) {
        // Builds the device parameters on the first call only and stores them for reuse.
        val deviceParam = cachedDeviceLogParam ?: createDeviceLogParam().also { cachedDeviceLogParam = it }

        // The timestamp is in whole seconds, truncated (for example, 12_345_678 ms becomes
        // 12_345). Each payload gets a new random logId. The network field is filled from
        // advertisingId. isAuidLogin is true only when a stored login state has a non-empty
        // idToken. A null Adjust ID is sent as an empty string.
        kinesisLogRepository.log(
            AppLogPayload(
                action = data.action.name,
                userId = idRepository.getUserId(),
                timestamp = System.currentTimeMillis() / 1000L,
                logId = UUID.randomUUID().toString(),
                bundleIdentifier = deviceParam.bundleIdentifier,
                appVersion = deviceParam.appVersion,
                os = deviceParam.os,
                osVersion = deviceParam.osVersion,
                deviceName = deviceParam.deviceName,
                duid = deviceParam.duId,
                network = deviceInfoRepository.advertisingId,
                sessionId = sessionUseCase.getSessionId(),
                adId = idRepository.getCachedAdId(),
                isAuidLogin = encryptedDeviceDataRepository.getLoginState()?.idToken?.isNotEmpty() == true,
                abFlags = abTestRepository.getParams(),
                adjustDeviceId = adjustRepository.getAdid() ?: "",
                data = data
            )
        )
    }

}
