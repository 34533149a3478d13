/*
 * Keeps a campaign's missions in step between a remote mission repository and the cached init
 * condition held by appDataUseCase. Each network method reads a user token and the cached
 * PonkatsuMission from appDataUseCase, calls MissionRepository, and on success writes the server's
 * mission or a locally updated copy back through completeMission, so later calls see the new
 * state. Two pieces of state span calls: the in-memory appLaunchResult guard and the last
 * app-launch date kept in deviceDataRepository. loadMissionList needs a successful sync before it
 * asks for the launch reward, because the reward step reads the cached campaign that the sync
 * refreshes.
 */
package com.lanretix.pass.launcher.usecase

import com.lanretix.pass.launcher.entity.Article
import com.lanretix.pass.launcher.entity.CampaignStatus
import com.lanretix.pass.launcher.entity.Mission
import com.lanretix.pass.launcher.entity.MissionStatus
import com.lanretix.pass.launcher.entity.MissionType
import com.lanretix.pass.launcher.entity.PonkatsuMission
import com.lanretix.pass.launcher.entity.PonkatsuMissionLayoutItem
import com.lanretix.pass.launcher.extension.isToday
import com.lanretix.pass.launcher.util.AwsConfig
import kotlinx.coroutines.flow.first
import com.lanretix.pass.launcher.result.AppLaunchResult
import com.lanretix.pass.launcher.result.DataResult
import com.lanretix.pass.launcher.repository.DeviceDataRepository
import com.lanretix.pass.launcher.repository.EncryptedDeviceDataRepository
import com.lanretix.pass.launcher.repository.MissionRepository
import com.lanretix.pass.launcher.repository.NetworkRepository
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * When a precondition fails, the network-backed methods return a Failure with no code; when the
 * repository fails, most of them pass its code and message through.
 */
class PonkatsuMissionUseCase2(
    private val ponkatsuMissionRepository: MissionRepository,
    private val deviceDataRepository: DeviceDataRepository,
    private val appDataUseCase: PonkatsuMissionUseCase,
    private val encryptedDeviceDataRepository: EncryptedDeviceDataRepository,
    private val loginUseCase: LoginUseCase,
    private val networkRepository: NetworkRepository,
): MissionUseCase {

    companion object {
        /**
         * Returned only by updateMission, when networkRepository reports no connection, before any
         * request is sent.
         */
        private const val NETWORK_ERROR_MESSAGE = "通信エラーが発生しました\n時間をおいて再度お試しください"
    }

    /**
     * Lives only in memory on this instance; while it is Loading, further claimMissionReward calls
     * return early, and it becomes Completed or Failed once postAppLaunch returns.
     */
    private var appLaunchResult: AppLaunchResult<Unit> = AppLaunchResult.Idle()

    override fun isMissionAvailable(): Boolean {
        val ponkatsuMission = appDataUseCase.getInitCondition()?.ponkatsuMission ?: return false
        val beginAt = ponkatsuMission.campaignBeginAt
        val endAt = ponkatsuMission.campaignEndAt
        // Both bounds are strict and checked against the current time, so a missing date or a
        // campaign that has not yet started gives false.
        if(beginAt != null && beginAt.before(Date()) && endAt != null && endAt.after(Date())) return true
        return false
    }

    override suspend fun loadMissionList() {
        val result = syncMissions()
        // The reward claim runs only when the fresh server copy reports WIP, so a failed sync or
        // any other status skips it.
        if (result is DataResult.Success && result.data.campaignStatus == CampaignStatus.WIP)
            claimMissionReward()
    }

    override suspend fun refreshMissionList(): DataResult<PonkatsuMission> {
        val ponkatsuMission = appDataUseCase.getInitCondition()?.ponkatsuMission
            ?: return DataResult.Failure()

        // Entry is posted only for a campaign not yet entered; any other status returns Failure
        // with no request.
        if (ponkatsuMission.campaignStatus != CampaignStatus.UNENTERED)
            return DataResult.Failure()

        // The value from loadMissions, cast to String, is used as the user token here and in the
        // other network methods; null ends the call.
        val userToken = appDataUseCase.loadMissions() as String? ?: return DataResult.Failure()
        val result = ponkatsuMissionRepository.postEntry(userToken, ponkatsuMission.campaignId)
        if (result is DataResult.Success) {
            appDataUseCase.completeMission(result.data)
            return DataResult.Success(result.data)
        }
        // A result that is neither Success nor Failure becomes a Failure with no code.
        return if (result is DataResult.Failure) DataResult.Failure(result.code, result.message) else DataResult.Failure()
    }

    override suspend fun startMission(type: MissionType): DataResult<Unit> {
        if(!loginUseCase.isLoggedIn())
            return DataResult.Failure()

        val ponkatsuMission = appDataUseCase.getInitCondition()?.ponkatsuMission
            ?: return DataResult.Failure()

        if (ponkatsuMission.campaignStatus != CampaignStatus.WIP)
            return DataResult.Failure()

        // Picks the first UNACHIEVED mission of the requested type, so a type whose missions are
        // all past UNACHIEVED posts nothing.
        val mission = ponkatsuMission.missions.firstOrNull { it.missionType == type && it.missionStatus == MissionStatus.UNACHIEVED }
            ?: return DataResult.Failure()

        val userToken = appDataUseCase.loadMissions() as String?
            ?: return DataResult.Failure()

        val result = ponkatsuMissionRepository.postAchievement(userToken, ponkatsuMission.campaignId, mission.id)
        if (result is DataResult.Success) {
            // The cache is updated locally instead of being fetched again after the achievement
            // post.
            updateMissionStatus(mission.missionType, MissionStatus.ACHIEVED)
            return DataResult.Success(Unit)
        }
        return if (result is DataResult.Failure) DataResult.Failure(result.code, result.message) else DataResult.Failure()
    }

    override suspend fun cancelMission() {
        deviceDataRepository.savePonkatsuMissionPopupDisplayedVersion(3)
    }

    /**
     * Depends only on whether the stored login state carries an idToken.
     */
    override fun isMissionCompleted() =
        encryptedDeviceDataRepository.getLoginState()?.idToken != null

    override suspend fun claimMissionReward() {
        val userToken = appDataUseCase.loadMissions() as String? ?: return
        val ponkatsuMission = appDataUseCase.getInitCondition()?.ponkatsuMission ?: return

        if (!ponkatsuMission.hasInactiveMission) return // アプリランチ獲得報酬に該当ミッションの達成状況が未達成のものがない場合、本APIを実行しない
        // first() reads the flow's current value once rather than observing it.
        val lastLaunchDate = deviceDataRepository.observePonkatsuMissionLastAppLaunchDate().first()
        if (lastLaunchDate != null && lastLaunchDate.isToday(TimeZone.getTimeZone("Japan"))) return // 前回の起動日が今日であれば、本APIを実行しない
        // This check sits before the assignment below, so a call made while a request is pending
        // returns without posting.
        if (appLaunchResult is AppLaunchResult.Loading<*>) return
        appLaunchResult = AppLaunchResult.Loading()
        val result = ponkatsuMissionRepository.postAppLaunch(userToken, ponkatsuMission.campaignId)
        appLaunchResult = if (result is DataResult.Success) AppLaunchResult.Completed(Unit) else AppLaunchResult.Failed()
        // A failure other than 400 does not record the launch date, so it is retried later
        if (result is DataResult.Failure && result.code != 400) return
        // The date is taken in the Japan time zone, the same zone the isToday check uses. A
        // success or a 400 saves it, so no further post happens until the next Japan day; a 500
        // saves nothing and the next call tries again.
        val time = Calendar.getInstance(TimeZone.getTimeZone("Japan")).time
        deviceDataRepository.savePonkatsuMissionLastAppLaunchDate(time)
    }

    /**
     * This getter and the next three return fixed URLs regardless of their names; the first three
     * are built on AwsConfig.host.
     */
    override fun getMissionId(): String =
        "https://" + AwsConfig.host + "/campaign/ponkatsu/202403_lottery.html"
    override fun getMissionTitle(): String =
        "https://" + AwsConfig.host + "/campaign/ponkatsu/202403_detail.html "
    override fun getMissionDescription(): String =
        "https://" + AwsConfig.host + "/campaign/ponkatsu/202403_missionhint.html"
    override fun getMissionUrl(): String =
        "https://app.adj.st/start?adjust_t=ADJUST_TRACKER_TOKEN&cmd=open-webview&skip-splash=0&url=https%3A%2F%2Fassets.campaign.example%2Fcampaign%2F5%2Findex.html%3Fapp5g-campaign-id%3D5&tracking=lp-app_today_ponta_mission_PontaCP_1457&adj_redirect=https%3A%2F%2Flp.campaign.example%2Flp%2Fcampaign.html%3Fmedid%3Dapp_today%26serial%3Dponta_mission%26srcid%3DPontaCP%26branch%3D1457"

    override suspend fun attachArticleToMission(article: Article?, tabId: String?) {
        // The result of each start is ignored. The video mission is tried only for an article with
        // a non-null video opened from that tab, and the read mission is attempted in every case.
        startMission(MissionType.READ_ONE_ARTICLE)
        // "tab:1050" is the videos tab
        if(article?.video != null && tabId == "tab:1050")
            startMission(MissionType.OPEN_VIDEO_ARTICLE_IN_VIDEOS_TAB)
    }

    override suspend fun updateMission(mission: Mission): DataResult<*> {
        // Points can be granted only for an ACHIEVED mission. The token, the cache and
        // connectivity are then checked in that order before postGivePoint.
        if(mission.missionStatus != MissionStatus.ACHIEVED)
            return DataResult.Failure()

        val userToken = appDataUseCase.loadMissions() as String?
            ?: return DataResult.Failure()

        val ponkatsuMission = appDataUseCase.getInitCondition()?.ponkatsuMission
            ?: return DataResult.Failure()

        if(!networkRepository.isConnected())
            return DataResult.Failure(message = NETWORK_ERROR_MESSAGE)

        val result = ponkatsuMissionRepository.postGivePoint(userToken, ponkatsuMission.campaignId, mission.id)
        if (result is DataResult.Success)
            updateMissionStatus(mission.missionType, MissionStatus.OBTAINED)

        // Unlike the other methods, this returns the repository result unchanged, including its
        // failure.
        return result
    }

    /**
     * Layout used when missions exist; getMissionItems returns this same list instance on every
     * call, in this order.
     */
    private val layoutItemListHasMission =
        listOf(
            PonkatsuMissionLayoutItem.HEADER,
            PonkatsuMissionLayoutItem.POINT_ACHIEVEMENT_BANNER,
            PonkatsuMissionLayoutItem.LOTTERY_BANNER,
            PonkatsuMissionLayoutItem.MISSION_LIST,
            PonkatsuMissionLayoutItem.CHANCE_BANNER,
            PonkatsuMissionLayoutItem.TAIL_CONTENT,
            PonkatsuMissionLayoutItem.HINT_LINK,
            PonkatsuMissionLayoutItem.AD_HEADER_SPACE,
            PonkatsuMissionLayoutItem.AD_IMPRESSION,
            PonkatsuMissionLayoutItem.AD_BANNER,
            PonkatsuMissionLayoutItem.BOTTOM_SPACE,
            PonkatsuMissionLayoutItem.TERMS,
        )

    override fun getMissionItems(): List<PonkatsuMissionLayoutItem> =
        layoutItemListHasMission

    /**
     * Reduced layout with MISSION_EMPTY and no banners or mission list; it is returned by
     * getMissionTypes.
     */
    private val layoutItemListEmptyMission =
        listOf(
            PonkatsuMissionLayoutItem.HEADER,
            PonkatsuMissionLayoutItem.MISSION_EMPTY,
            PonkatsuMissionLayoutItem.AD_HEADER_SPACE,
            PonkatsuMissionLayoutItem.AD_IMPRESSION,
            PonkatsuMissionLayoutItem.AD_BANNER,
            PonkatsuMissionLayoutItem.BOTTOM_SPACE,
            PonkatsuMissionLayoutItem.TERMS,
        )

    override fun getMissionTypes(): List<PonkatsuMissionLayoutItem> =
        layoutItemListEmptyMission

    override suspend fun syncMissions(): DataResult<PonkatsuMission> {
        val userToken = appDataUseCase.loadMissions() as String? ?: return DataResult.Failure()
        // On success the server copy replaces the cached mission wholesale.
        val result = ponkatsuMissionRepository.getPonkatsuMission(userToken)
        if (result is DataResult.Success) {
            appDataUseCase.completeMission(result.data)
            return DataResult.Success(result.data)
        }

        return if (result is DataResult.Failure) DataResult.Failure(result.code, result.message) else DataResult.Failure()
    }

    /**
     * Assigns the status to every mission of that type, for example both of two READ_ONE_ARTICLE
     * entries. map returns the same Mission objects after assignment, so the cached ones change
     * even before the copied PonkatsuMission is stored. A null type changes nothing.
     */
    private fun updateMissionStatus(type: MissionType?, status: MissionStatus) {
        if (type == null) return
        val initCondition = appDataUseCase.getInitCondition()
        val ponkatsuMission = initCondition?.ponkatsuMission ?: return
        val missions = ponkatsuMission.missions.map {
            if (it.missionType == type)
                it.missionStatus = status
            it
        }
        val mission = ponkatsuMission.copy(missions = missions)
        appDataUseCase.completeMission(mission)
    }
}
