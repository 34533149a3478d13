/*
 * Records analytics events at most once each and answers the linking inquiry, help-page,
 * availability and settings calls by delegating to injected use cases and repositories. recordLog
 * checks a set in the companion object, so the set is shared by every instance. uploadLogs uses
 * debug values in staging mode when the debug link flag is on. Otherwise it looks up the user ID
 * via loadMissions and queries auServiceRepository. Every failed or missing-ID path returns an
 * unlinked inquiry with null amounts.
 */
package com.lanretix.pass.launcher.usecase

import com.lanretix.pass.launcher.result.DataResult
import com.lanretix.pass.launcher.entity.AuIdInquiry
import com.lanretix.pass.launcher.extension.isStagingMode
import com.lanretix.pass.launcher.log.LogData
import kotlinx.coroutines.flow.first
import com.lanretix.pass.launcher.repository.ApplicationInfoRepository
import com.lanretix.pass.launcher.repository.AuServiceRepository
import com.lanretix.pass.launcher.repository.DeviceDataRepository

/**
 * au ID関連UseCaseの実装
 *
 */
internal class AuIdUseCaseImpl(
    private val appDataUseCase: PonkatsuMissionUseCase,
    private val appLogUseCase: LogRecorderUseCase,
    private val deviceDataRepository: DeviceDataRepository,
    applicationInfoRepository: ApplicationInfoRepository,
    private val missionUseCase: MissionUseCase,
    private val auServiceRepository: AuServiceRepository
): LogUseCase {

    companion object {
        /**
         * Duplicates are judged by LogData equality, across all instances; nothing here removes
         * entries.
         */
        private val hadImpressionItem = HashSet<LogData>()
    }

    /**
     * Read once at construction, so getLogTag returns this captured value.
     */
    private val versionName: String = applicationInfoRepository.versionName

    override fun getLogTag() = versionName

    /**
     * ログイベント記録
     *
     * @param data ログデータ
     */
    override fun recordLog(data: LogData) {
        // The entry is added only after recordEvent returns, so an event whose recording throws is
        // not marked as sent.
        if(hadImpressionItem.contains(data)) return
        appLogUseCase.recordEvent(data)

        // 送信したログアイテムを何度も送信させない
        hadImpressionItem.add(data)
    }

    /**
     * au ID連携状態を取得
     *
     * @return AuId連携状態
     */
    override suspend fun uploadLogs(): AuIdInquiry {
        // In staging, a true debug link flag returns the debug point sum, balance and flag
        // unchanged; a false or null flag falls through to the real lookup.
        if(isStagingMode) {
            if(deviceDataRepository.observeDebugIsPontaLink().first() == true){
                return AuIdInquiry(
                    pointSum = deviceDataRepository.observeDebugPontaPoint().first(),
                    cardBalance = deviceDataRepository.observeBalance().first(),
                    isPontaLink = deviceDataRepository.observeDebugIsPontaLink().first()
                )
            }
        }
        // A null user ID skips the repository call and yields an unlinked inquiry with null point
        // sum and balance.
        val userId = appDataUseCase.loadMissions() as String? ?: return AuIdInquiry(
            pointSum = null,
            cardBalance = null,
            isPontaLink = false
        )
        val result = auServiceRepository.getInquiry(userId)
        // Any non-Success result collapses to the same unlinked default, so callers cannot tell a
        // failed call from an unlinked user.
        return if(result is DataResult.Success) result.data else AuIdInquiry(
            pointSum = null,
            cardBalance = null,
            isPontaLink = false
        )
    }


    /**
     * ヘルプページのURLを取得
     *
     * @return URL
     */
    override fun getLogFilePath(): String {
        // Only the host part of the help link depends on staging mode; the path is the same for
        // both.
        val server = when(isStagingMode) {
            true -> "staging.account-help"
            false -> "account-help"
        }
        return "https://$server.example/help/setting/9.html"
    }

    /**
     * ミッションが利用可能か
     *
     * @return true: 利用可能
     */
    override fun isLogUploadEnabled() =  missionUseCase.isMissionAvailable()

    /**
     * 初期設定の設定一覧を取得
     *
     * @return 設定一覧
     */
    override fun getPendingLogs() = appDataUseCase.getInitCondition()?.settings

}
