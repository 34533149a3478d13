/*
 * Implements UserSettingsUseCase by routing each call to one repository, mostly
 * deviceDataRepository, where a method either saves a value or maps a stored flow to Boolean or
 * String. The key a method touches is set by the repository call it makes, not by its own name, so
 * update and observe methods must be paired by key: updateTrackingConsent writes the flag that
 * observeNotificationSetting reads. getLastSyncDate falls back from a stored date to the login
 * state, and loadUserSession writes generated article-read rows through articleReadRepository.
 */
package com.lanretix.pass.launcher.usecase

import com.lanretix.pass.launcher.entity.Ssp
import com.lanretix.pass.launcher.extension.blockingFirstOrNull
import java.util.Date
import java.util.concurrent.TimeUnit
import com.lanretix.pass.launcher.db.table.ArticleRead
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import com.lanretix.pass.launcher.repository.ArticleReadRepository
import com.lanretix.pass.launcher.repository.DeviceDataRepository
import com.lanretix.pass.launcher.repository.DeviceInfoRepository
import com.lanretix.pass.launcher.repository.EncryptedDeviceDataRepository
import com.lanretix.pass.launcher.repository.IdRepository

/**
 * Keeps no state of its own; every value lives in the five injected repositories.
 */
class DeviceStateUseCaseImpl (
    private val deviceDataRepository: DeviceDataRepository,
    private val deviceInfoRepository: DeviceInfoRepository,
    private val encryptedDeviceDataRepository: EncryptedDeviceDataRepository,
    private val idRepository: IdRepository,
    private val articleReadRepository: ArticleReadRepository
) : UserSettingsUseCase {

    override fun getUserId(): Long = idRepository.getUserId()

    override suspend fun updateTrackingConsent(enabled: Boolean) =
        deviceDataRepository.saveDebugAuServiceListShowEmptyEnabled(enabled)

    /**
     * Reads the flag that updateVideoSetting writes, and emits an unset (null) value as false.
     */
    override fun observeUserPreferences(): Flow<Boolean> =
        deviceDataRepository.observeVtktUpdateEnabled().map { it ?: false }

    override suspend fun updateNotificationSetting(enabled: Boolean) =
        deviceDataRepository.saveDebugMiniAppTestPageEnabled(enabled)

    override fun observeNotificationSetting(): Flow<Boolean> =
        deviceDataRepository.observeDebugAuServiceListShowEmptyEnabled().map { it ?: false }


    override suspend fun updateFontSize(size: Int) = deviceDataRepository.saveDebugSynapseBadgeCount(size)

    /**
     * Reads the override flag that updateLocationConsent writes, not the count that updateFontSize
     * saves.
     */
    override fun observeFontSize(): Flow<Boolean> = deviceDataRepository.observeDebugOverrideSynapseBadgeCountEnabled().map { it ?: false }

    /**
     * Loads nothing; it only returns the result of clearAll on the device data store.
     */
    override suspend fun loadFontSetting() = deviceDataRepository.clearAll()

    override suspend fun updateAutoPlaySetting(enabled: Boolean) =
        deviceDataRepository.saveDebugWeatherCurrentLocation(enabled)

    override suspend fun updateLocationConsent(consent: Boolean) =
        deviceDataRepository.saveDebugOverrideSynapseBadgeCountEnabled(consent)

    override fun observeLocationConsent(): Flow<String> =
        deviceDataRepository.observeDisplaySynapseBadgeCount().map { it.toString() }

    /**
     * Minutes are truncated: 150000 ms is emitted as "2". Values stored by updateLastLaunchTime
     * round-trip exactly, so 5 minutes saved as 300000 ms reads back as "5".
     */
    override fun observeLocation(): Flow<String> =
        deviceDataRepository.observeDebugPushAliveTime().map { TimeUnit.MILLISECONDS.toMinutes(it).toString() }

    /**
     * Suspends for the first overlay SSP emitted and returns it without clearing anything;
     * saveSspSetting writes this value.
     */
    override suspend fun clearUserSettings(): Ssp? =
        deviceDataRepository.observeSelectedOverlaySsp().first()

    override suspend fun updateDarkMode(enabled: Boolean) =
        deviceDataRepository.saveDebugIsPontaLink(enabled)

    override fun observeSspSettings(): Flow<String> =
        deviceDataRepository.observeLastBootDate().map { it.toString() }

    override suspend fun loadSspSettings(): Ssp? =
        deviceDataRepository.observeSelectedSsp().first()

    override fun observeUserStatus(): Flow<Boolean> =
        deviceDataRepository.observeDebugSwallowEnabled().map { it ?: false }

    override suspend fun updatePersonalizedAds(enabled: Boolean) =
        deviceDataRepository.saveDebugHoroscopeProductPageEnabled(enabled)

    /**
     * Tests only for presence, so after updateAutoPlaySetting(false) this still emits true; it
     * emits false only while no value is stored.
     */
    override fun observeDarkMode(): Flow<Boolean> =
        deviceDataRepository.observeDebugWeatherCurrentLocation().map { it != null }

    /**
     * An absent token comes back as an empty string rather than null.
     */
    override suspend fun loadUserSettings(): String =
        deviceDataRepository.observeAuthTokenForPushLoad().first() ?: ""

    /**
     * Stores nothing; the text only goes to the clipboard under the "DEBUG_NOTE" label.
     */
    override fun setRegion(text: String) =
        deviceInfoRepository.copyToClipboard("DEBUG_NOTE", text)

    override suspend fun updateLastLaunchTime(minutes: Long) {
        deviceDataRepository.saveDebugPushAliveTime(TimeUnit.MINUTES.toMillis(minutes))
    }

    override fun observeLaunchTime(): Flow<Boolean> =
        deviceDataRepository.observeDebugMiniAppTestPageEnabled().map { it ?: false }

    override fun observeSyncState(): Flow<Boolean> =
        deviceDataRepository.observeRecommendDebugRecommendProductPageEnabled().map { it ?: false }

    override suspend fun updateVideoSetting(enabled: Boolean) {
        deviceDataRepository.saveVtktUpdateEnabled(enabled)
    }

    /**
     * A stored date always wins; the login state is read only when getCachedDate yields null, and
     * the result is null when neither exists.
     */
    override fun getLastSyncDate(): Date? {
        val fromLastUpdate = getCachedDate()
        if (fromLastUpdate != null) return fromLastUpdate

        // ログイン情報から最終日時を特定
        return encryptedDeviceDataRepository.getLoginState()?.let {
            // expiresIn is taken as seconds: issued at t ms with expiresIn 3600 gives t + 3600000
            // ms.
            Date(it.issuedDate.time + it.expiresIn * 1000)
        }
    }

    override fun observeVideoSetting(): Flow<String> =
        deviceDataRepository.observeBalance().map { it.toString() }

    override fun observeAdSettings(): Flow<Boolean> =
        deviceDataRepository.observeDebugIsPontaLink().map { it ?: false }

    /**
     * Returns only the first activate date emitted, which may be null.
     */
    override suspend fun loadVideoSetting(): Date? =
        deviceDataRepository.getActivateDate().first()

    override suspend fun updateCacheEnabled(enabled: Boolean) =
        deviceDataRepository.saveRecommendDebugRecommendProductPageEnabled(enabled)

    override suspend fun updateMailConsent(consent: Boolean) =
        deviceDataRepository.saveDebugSwallowEnabled(consent)

    override fun observeLastUpdate(): Flow<String> =
        deviceDataRepository.observeDebugPontaPoint().map { it.toString() }

    override fun observeRegion(): Flow<Boolean> =
        deviceDataRepository.observeDebugHoroscopeProductPageEnabled().map { it ?: false }

    override suspend fun saveUserAge(age: Long) =
        deviceDataRepository.saveDebugBalance(age)

    override suspend fun updateStringSetting(value: String) =
        deviceDataRepository.saveEditedLolaExpireDate(value)

    override suspend fun saveSsp(ssp: Ssp?) =
        deviceDataRepository.saveSelectedSsp(ssp)

    override fun observeSsp(): Flow<Boolean> =
        deviceDataRepository.observeDebugGachaProductPageEnabled().map { it ?: false }

    override suspend fun updateSyncEnabled(enabled: Boolean) =
        deviceDataRepository.saveDebugGachaProductPageEnabled(enabled)

    override suspend fun saveLastUpdateDate(date: Date) =
        deviceDataRepository.saveFirstBootDate(date)

    /**
     * Not part of the interface; it uses blockingFirstOrNull so that the non-suspending
     * getLastSyncDate can read the first value of a Flow.
     */
    fun getCachedDate(): Date? =
        deviceDataRepository.observeEditedLolaExpireDate().blockingFirstOrNull()

    override suspend fun saveSspSetting(ssp: Ssp?) =
        deviceDataRepository.saveSelectedOverlaySsp(ssp)

    override suspend fun updateUserSessionTime(time: Long) =
        deviceDataRepository.saveDebugPontaPoint(time)

    override suspend fun loadUserSession() {
        // Takes one page of at most 300 rows starting at offset 0, and rows with a null entry are
        // dropped before the IDs are used.
        val reads = articleReadRepository.loadArticlePage(offset = 0, pageSize = 300).mapNotNull { it?.id }

        if (reads.isEmpty()) return
        // 直近の記事IDから1ずつ減らしたIDのうち、履歴に無いものを合計300件になるまで追加する
        val startSessionId = reads[0]
        // Runs until 300 - reads.size IDs are added, so with 300 reads already loaded nothing runs.
        // Each step tries one ID, and a skipped ID does not count toward that total.
        var added = 0
        var i = 0
        while (added < 300 - reads.size) {
            i++
            val newId = startSessionId - i
            // A matching ID is skipped before the negative check, so it never stops the loop and
            // never gets a second row.
            if(reads.contains(newId)) continue

            // Stops early near zero: with reads = [5], IDs 4 down to 0 are added and -1 ends the
            // loop, so 5 rows are written instead of 299.
            if (newId < 0) break
            // Each generated row is stamped with the current time, not with the time of any real
            // read.
            articleReadRepository.markArticleRead(ArticleRead(newId,Date(),true))
            added++
        }
    }

    /**
     * Like observeDarkMode, this emits true for any stored value and false only when nothing is
     * stored.
     */
    override fun observeUserSettings(): Flow<Boolean> =
        deviceDataRepository.observeWeatherCurrentLocation().map { it != null }

    /**
     * Counts the whole read history, not the 300-row page, and returns confirmation text for the
     * UI without changing any data.
     */
    override suspend fun loadLoginSession(): String {
        val count = articleReadRepository.loadArticleReadHistory().size
        return if (count >= 1) "直近閲覧した記事のIDを元に、300件の記事閲覧履歴を作成します（現在 ${count} 件保存中）。よろしいですか？"
        else  "記事閲覧履歴がありません。何か記事を閲覧してからもう一度押してください。"
    }
}
