/*
 * Implements AdRewardUseCase by passing each call through to repositories and keeping no state of
 * its own. The logging callbacks forward to adRepository, and the boolean checks read device
 * settings or the stored login state. requestRewardAd first asks handledAdsUseCase to start a
 * session. It then gathers the user id, join date, store tab id, opt-out flag and accepted video
 * kinds, and fetches overlay ads with them. loadRewardConfig saves the next notification time.
 */
package com.lanretix.pass.launcher.usecase

import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.video.AcceptVideo
import com.lanretix.pass.launcher.entity.AdVideoAutoPlaySettingType
import com.lanretix.pass.launcher.entity.NetworkType
import com.lanretix.pass.launcher.extension.blockingFirstOrNull
import com.lanretix.pass.launcher.extension.formatDate
import com.lanretix.pass.launcher.util.FeatureFlag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import com.lanretix.pass.launcher.repository.AbTestRepository
import com.lanretix.pass.launcher.repository.AdRepository
import com.lanretix.pass.launcher.repository.DeviceDataRepository
import com.lanretix.pass.launcher.repository.DeviceInfoRepository
import com.lanretix.pass.launcher.repository.EncryptedDeviceDataRepository
import com.lanretix.pass.launcher.repository.IdRepository
import com.lanretix.pass.launcher.result.ApiResult
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class AdUseCaseImpl(
    private val deviceDataRepository: DeviceDataRepository,
    private val deviceInfoRepository: DeviceInfoRepository,
    private val encryptedDeviceDataRepository: EncryptedDeviceDataRepository,
    private val abTestRepository: AbTestRepository,
    private val idRepository: IdRepository,
    private val adRepository: AdRepository,
    private val dataRepository: DeviceDataRepository,
    private val handledAdsUseCase: SessionUseCase2,
) : AdRewardUseCase {
    override fun recordRewardImpression(
        ad: Ad,
        siteIndex: Int,
    ) {
        adRepository.sendVideoStopLog(ad, siteIndex)
    }

    override fun recordRewardClick(ad: Ad) {
        adRepository.sendVideoStartLog(ad)
    }

    override fun isRewardAvailable(): Boolean {
        // blockingFirstOrNull blocks the calling thread until the flow yields; no value counts as
        // false.
        return deviceDataRepository.observeHasSetVtkt().blockingFirstOrNull() ?: false
    }

    override fun closeRewardAd(ad: Ad) {
        adRepository.sendVideoFinishLog(ad)
    }

    override fun isRewardLoaded(): Boolean {
        // True only when a stored login state exists and its idToken is non-null.
        return encryptedDeviceDataRepository.getLoginState()?.idToken != null
    }

    override suspend fun loadRewardAd(): Boolean {
        // An allowed setting gives true; a wifi setting gives true only when advertisingId equals
        // NetworkType.Wifi.value; any other type gives false.
        return when (showRewardAd()) {
            AdVideoAutoPlaySettingType.AUTO_PLAY_ALLOWED ->
                true

            AdVideoAutoPlaySettingType.AUTO_PLAY_WIFI ->
                deviceInfoRepository.advertisingId == NetworkType.Wifi.value

            else ->
                false
        }
    }

    override suspend fun showRewardAd(): AdVideoAutoPlaySettingType {
        // first() suspends until the flow emits, and throws if the flow completes empty; a null
        // emission falls back to AUTO_PLAY_ALLOWED.
        return deviceDataRepository.observeAdVideoAutoPlaySetting().first() ?: AdVideoAutoPlaySettingType.AUTO_PLAY_ALLOWED
    }

    override suspend fun requestRewardAd(
        adFrameId: String?,
        customUserId: String?,
        testDeviceId: String?,
    ): Any? {
        // If startSession yields false, the method returns a success holding an empty list, with
        // no id lookup or fetch. The result is cast to Boolean, so any other type throws.
        if (!(handledAdsUseCase.startSession() as Boolean)) {
            return ApiResult.Success(ArrayList<Ad>())
        }

        val userId = idRepository.getUserId()
        // The activation date is formatted by formatDate; a missing date uses the fixed fallback
        // string.
        val baseDate =
            dataRepository.getActivateDate().firstOrNull()?.run {
                formatDate()
            } ?: "2020-03-31"
        // For example, customUserId "42" gives "st-42", while null or "" gives an empty tab id.
        val storeId =
            if (customUserId.isNullOrEmpty()) {
                ""
            } else {
                "st-$customUserId"
            }

        // Opt-out is the inverse of the targeting setting. A null setting counts as enabled, so
        // opt-out is false; an emitted false gives opt-out true.
        val targetUser = !(dataRepository.observeEnabledAdTargeting().first() ?: true)

        // Overlay video is accepted only when the feature flag is on.
        val acceptVideo: Array<AcceptVideo> =
            if (abTestRepository.isFlagEnabled(FeatureFlag.enable_video_branodex_ads)) {
                arrayOf(AcceptVideo.OVERLAY)
            } else {
                arrayOf()
            }

        // articleId is always 0, and a null frame id or test device id is sent as an empty string.
        return adRepository.fetchOverlayAdStub(
            frameId = adFrameId.orEmpty(),
            userId = userId,
            joinDate = baseDate,
            adId = testDeviceId.orEmpty(),
            articleId = 0,
            tabFrameId = storeId,
            isOptOut = targetUser,
            acceptVideos = acceptVideo
        )
    }

    override fun onRewardAdShown(ad: Ad) {
        adRepository.sendClickLog(ad, false)
    }

    override fun onRewardAdFailed(
        ad: Ad,
        adFrameId: String,
    ) {
        adRepository.sendAdImpressionLog(ad, false, adFrameId)
    }

    override suspend fun loadRewardConfig() {
        // The work runs on the Default dispatcher, and the calendar uses Japan time.
        withContext(Dispatchers.Default) {
            val now = Date()
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("Japan"), Locale.JAPAN)
            calendar.time = now
            // Clearing minute, second and millisecond, setting the hour to 0 and adding one day
            // turns 15:42:10.500 into 00:00:00.000 of the following day.
            calendar.clear(Calendar.MINUTE)
            calendar.clear(Calendar.SECOND)
            calendar.clear(Calendar.MILLISECOND)
            calendar.set(Calendar.HOUR_OF_DAY, GACHA_NOTICE_HOUR)
            calendar.add(Calendar.DAY_OF_MONTH, GACHA_NOTICE_DAY_INTERVAL)
            deviceDataRepository.saveNextScheduledGachaNotifyDate(calendar.time)
        }
    }

    companion object {
        private const val GACHA_NOTICE_HOUR = 0
        private const val GACHA_NOTICE_DAY_INTERVAL = 1
    }
}
