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

class DeviceStateUseCaseImpl (
    private val deviceDataRepository: DeviceDataRepository,
    private val deviceInfoRepository: DeviceInfoRepository,
    private val encryptedDeviceDataRepository: EncryptedDeviceDataRepository,
    private val idRepository: IdRepository,
    private val articleReadRepository: ArticleReadRepository
) : UserSettingsUseCase {

    override fun getUserId(): Long = idRepository.getUserId()

    override suspend fun updateUserPreferences(enabled: Boolean) =
        deviceDataRepository.updateUserPreferences(enabled)

    override fun observeUserPreferences(): Flow<Boolean> =
        deviceDataRepository.observeUserPreferences().map { it ?: false }

    override suspend fun updateNotificationSetting(enabled: Boolean) =
        deviceDataRepository.updateNotificationSetting(enabled)

    override fun observeNotificationSetting(): Flow<Boolean> =
        deviceDataRepository.observeNotificationSetting().map { it ?: false }


    override suspend fun updateFontSize(size: Int) = deviceDataRepository.updateFontSize(size)

    override fun observeFontSize(): Flow<Boolean> = deviceDataRepository.observeFontSize().map { it ?: false }

    override suspend fun loadFontSetting() = deviceDataRepository.loadFontSetting()

    override suspend fun updateAutoPlaySetting(enabled: Boolean) =
        deviceDataRepository.updateAutoPlaySetting(enabled)

    override suspend fun updateLocationConsent(consent: Boolean) =
        deviceDataRepository.updateLocationConsent(consent)

    override fun observeLocationConsent(): Flow<String> =
        deviceDataRepository.observeLocationConsent().map { it.toString() }

    override fun observeLocation(): Flow<String> =
        deviceDataRepository.observeLocation().map { TimeUnit.MILLISECONDS.toMinutes(it ?: 0L).toString() }

    /**
     * Reads the current value once and returns it; nothing is written here.
     */
    override suspend fun clearUserSettings(): Boolean? =
        deviceDataRepository.observeUserSettingsRaw().first()

    override suspend fun updateDarkMode(enabled: Boolean) =
        deviceDataRepository.updateDarkMode(enabled)

    override fun observeSspSettings(): Flow<String> =
        deviceDataRepository.observeSspSettings().map { it.toString() }

    override suspend fun loadSspSettings(): Ssp? =
        deviceDataRepository.observeSspRaw().first()

    override fun observeUserStatus(): Flow<Boolean> =
        deviceDataRepository.observeUserStatus().map { it ?: false }

    override suspend fun updatePersonalizedAds(enabled: Boolean) =
        deviceDataRepository.updatePersonalizedAds(enabled)

    /**
     * True whenever any value is stored, whatever that value is.
     */
    override fun observeDarkMode(): Flow<Boolean> =
        deviceDataRepository.observeDarkMode().map { it != null }

    /**
     * A missing region name comes back as an empty string instead of null.
     */
    override suspend fun loadUserSettings(): String =
        deviceDataRepository.observeRegionName().first() ?: ""

    override fun setRegion(text: String) =
        deviceInfoRepository.putString("DEBUG_NOTE", text)

    override suspend fun updateLastLaunchTime(minutes: Long) {
        // Stored in milliseconds. Example: 5 minutes is saved as 300,000.
        deviceDataRepository.updateLastLaunchTime(TimeUnit.MINUTES.toMillis(minutes))
    }

    override fun observeLaunchTime(): Flow<Boolean> =
        deviceDataRepository.observeLaunchTime().map { it ?: false }

    override fun observeSyncState(): Flow<Boolean> =
        deviceDataRepository.observeSyncState().map { it ?: false }

    override suspend fun updateVideoSetting(enabled: Boolean) {
        deviceDataRepository.updateVideoSetting(enabled)
    }

    override fun getLastSyncDate(): Date? {
        // A cached date takes precedence over the login state. The result is null only when
        // neither is stored.
        val fromLastUpdate = getCachedDate()
        if (fromLastUpdate != null) return fromLastUpdate

        // ログイン情報から最終日時を特定
        return encryptedDeviceDataRepository.loadLoginState()?.let {
            // expiresIn is in seconds, so it is scaled to milliseconds. Example: issued at t with
            // expiresIn 3600 gives t + 3,600,000 ms.
            Date(it.issuedDate.time + it.expiresIn * 1000)
        }
    }

    override fun observeVideoSetting(): Flow<String> =
        deviceDataRepository.observeVideoSetting().map { it.toString() }

    override fun observeAdSettings(): Flow<Boolean> =
        deviceDataRepository.observeAdSettings().map { it ?: false }

    override suspend fun loadVideoSetting(): Long? =
        deviceDataRepository.loadVideoSettingFlow().first()

    override suspend fun updateCacheEnabled(enabled: Boolean) =
        deviceDataRepository.updateCacheEnabled(enabled)

    override suspend fun updateMailConsent(consent: Boolean) =
        deviceDataRepository.updateMailConsent(consent)

    override fun observeLastUpdate(): Flow<String> =
        deviceDataRepository.observeLastUpdate().map { it.toString() }

    override fun observeRegion(): Flow<Boolean> =
        deviceDataRepository.observeRegion().map { it ?: false }

    override suspend fun saveUserAge(age: Long) =
        deviceDataRepository.saveUserAge(age)

    override suspend fun saveRegion(region: String) =
        deviceDataRepository.saveRegion(region)

    override suspend fun saveSsp(ssp: Ssp) =
        deviceDataRepository.saveSsp(ssp)

    override fun observeSsp(): Flow<Boolean> =
        deviceDataRepository.observeSsp().map { it ?: false }

    override suspend fun updateSyncEnabled(enabled: Boolean) =
        deviceDataRepository.updateSyncEnabled(enabled)

    override suspend fun saveLastUpdateDate(date: Date) =
        deviceDataRepository.saveLastUpdateDate(date)

    /**
     * Not suspending, so getLastSyncDate can read the value without a coroutine.
     */
    fun getCachedDate(): Date? =
        deviceDataRepository.observeCachedDate().blockingFirstOrNull()

    override suspend fun saveSspSetting(ssp: Ssp) =
        deviceDataRepository.saveSspSetting(ssp)

    override suspend fun updateUserSessionTime(time: Long) =
        deviceDataRepository.updateUserSessionTime(time)

    /**
     * Takes the first ID returned as the starting point and fills older IDs below it. Nothing is
     * written when there is no read history.
     */
    override suspend fun updateSession() {
        val reads = articleReadRepository.loadRecentReads(300, 0).map { it.articleId }

        if (reads.isEmpty()) return
        // 直近の記事IDから1ずつ減らしたIDのうち、履歴に無いものを合計300件になるまで追加する
        val startSessionId = reads[0]
        // Runs 300 - reads.size times, so with 300 reads already loaded the range 1..0 is empty.
        // Each step tries one ID, and a skipped ID still uses up a step.
        for (i in 1..(300-reads.size)) {
            val newId = startSessionId - i
            // The membership check runs before the negative check. Example: reads = [100, 98]
            // gives 99, 97, 96 … 0, then -1 ends the loop.
            if(reads.contains(newId)) continue

            if (newId < 0) break
            articleReadRepository.saveArticleRead(ArticleRead(newId,Date(),true))
        }
    }

    /**
     * True whenever a weather location is stored; only null gives false.
     */
    override fun observeWeatherLocationSaved(): Flow<Boolean> =
        deviceDataRepository.observeWeatherLocation().map { it != null }

    /**
     * Any saved read selects the confirmation message. Zero saved reads selects the message asking
     * the user to read an article first.
     */
    override suspend fun getNumberToUse(): String {
        val count = articleReadRepository.countArticleReads()
        return if (count >= 1) "直近閲覧した記事のIDを元に、300件の記事閲覧履歴を作成します（現在 ${count} 件保存中）。よろしいですか？"
        else  "記事閲覧履歴がありません。何か記事を閲覧してからもう一度押してください。"
    }
}
