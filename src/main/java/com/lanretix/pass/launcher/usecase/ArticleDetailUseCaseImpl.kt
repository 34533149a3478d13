/*
 * Serves an article detail screen's ad and reading needs by delegating to repositories. It logs ad
 * lifecycle events and builds JavaScript snippets and overlay ad requests from the user id,
 * activation date, selected page key and ad-targeting preference. It also saves reader settings
 * such as font size and the opened-article flag. Ad requests are gated by the session use case,
 * which can turn them into an empty script or an empty list. A single mutable timestamp, set by
 * resetAds or by hiding the view, drives isAdLoading, which reports whether the configured refresh
 * interval has passed since then.
 */
package com.lanretix.pass.launcher.usecase

import androidx.core.os.bundleOf
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.video.AcceptVideo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lanretix.pass.launcher.entity.AdVideoAutoPlaySettingType
import com.lanretix.pass.launcher.entity.ArticleDetailFontSize
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.entity.NetworkType
import com.lanretix.pass.launcher.extension.formatDate
import com.lanretix.pass.launcher.util.FeatureFlag
import com.lanretix.pass.launcher.util.IntSetting
import com.lanretix.pass.launcher.db.table.ArticleRead
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import com.lanretix.pass.launcher.repository.AbTestRepository
import com.lanretix.pass.launcher.repository.AdRepository
import com.lanretix.pass.launcher.repository.ApplicationInfoRepository
import com.lanretix.pass.launcher.repository.ArticleReadRepository
import com.lanretix.pass.launcher.repository.ArticleRepository
import com.lanretix.pass.launcher.repository.DeviceDataRepository
import com.lanretix.pass.launcher.repository.DeviceInfoRepository
import com.lanretix.pass.launcher.repository.FirebaseRepository
import com.lanretix.pass.launcher.repository.IdRepository
import com.lanretix.pass.launcher.result.DataResult
import com.lanretix.pass.launcher.result.ApiResult
import com.branodex.ads.sdk.android.adstub.AdStub
import java.util.Date

class ArticleDetailUseCaseImpl(
    private val dataRepository: DeviceDataRepository,
    private val deviceInfoRepository: DeviceInfoRepository,
    private val appDataUseCase: PonkatsuMissionUseCase,
    private val articleRepository: ArticleRepository,
    private val articleReadRepository: ArticleReadRepository,
    private val adRepository: AdRepository,
    private val firebaseRepository: FirebaseRepository,
    private val abTestRepository: AbTestRepository,
    private val idRepository: IdRepository,
    private val adIdUseCase: PageSettingsUseCase,
    private val handledAdsUseCase: SessionUseCase2,
    private val applicationInfoRepository: ApplicationInfoRepository,
    private val mainUseCase: AppPreferenceUseCase,
) : AdUseCase2 {

    /**
     * Start of the current refresh period in epoch milliseconds; -1 means no period has started
     * yet, so isAdLoading reports false until resetStartTimeMillis has run.
     */
    private var startTimeMills: Long = -1

    companion object {
        private const val ARTICLE_READ_DAY_DATE_FORMAT = "yyyy-MM-dd"
    }

    override fun recordAdPosition(ad: Ad, position: Int) {
        adRepository.sendVideoStopLog(ad, position)
    }

    override fun onAdLoaded(ad: Ad) {
        adRepository.sendVideoStartLog(ad)
    }

    override fun onAdClosed(ad: Ad) {
        adRepository.sendVideoFinishLog(ad)
    }

    /**
     * Derives the autoplay decision from the stored setting read by clearAdCache, which falls back
     * to AUTO_PLAY_ALLOWED when nothing is stored; any setting other than the two handled cases
     * yields false.
     */
    override suspend fun fetchAdConfig(): Boolean {
        val adVideoAutoPlaySettingType = clearAdCache()
        val isAutoPlayEnabled = when (adVideoAutoPlaySettingType) {
            AdVideoAutoPlaySettingType.AUTO_PLAY_ALLOWED -> true
            AdVideoAutoPlaySettingType.AUTO_PLAY_WIFI ->
                deviceInfoRepository.advertisingId == NetworkType.Wifi.value

            else -> false
        }
        return isAutoPlayEnabled
    }

    /**
     * Logs an analytics event under the given name, tagged with the current user id.
     */
    override fun setAdUnitId(eventName: String) {
        firebaseRepository.logEvent(
            eventName,
            bundleOf("user_id" to idRepository.getUserId())
        )
    }

    /**
     * Takes the first emitted font size, falling back to LARGE when the flow completes empty or
     * emits null.
     */
    override suspend fun loadAdSettings(): ArticleDetailFontSize {
        return dataRepository.observeArticleDetailFontSize().firstOrNull()
            ?: ArticleDetailFontSize.LARGE
    }

    override fun onAdShown(ad: Ad) {
        adRepository.sendClickLog(ad, false)
    }

    override fun recordAdEvent(ad: Ad, frameId: String) {
        adRepository.sendAdImpressionLog(ad, false, frameId)
    }

    /**
     * Builds the javascript: URL that initialises the web ad frame; when the session use case
     * declines it returns an empty string, so callers should treat empty as no ad.
     */
    override suspend fun fetchAdsForLocation(location: Location): String {
        if(handledAdsUseCase.startSession() == false){
            return ""
        }
        val userId = idRepository.getUserId()
        val frameId = location.frameId

        val tabFrameId = location.tabFrameId
        // A missing activation date falls back to a fixed date string.
        val joinDate = dataRepository.getActivateDate().firstOrNull()?.formatDate() ?: "2020-03-31"

        val advertisingId = adIdUseCase.getSelectedPageKey()
        // The opt-out value is the inverse of the targeting preference, which defaults to enabled:
        // targeting true or unset gives "false", targeting false gives "true".
        val optOut = (dataRepository.observeEnabledAdTargeting().first() ?: true).not().toString()
        val script = "javascript:Carrot.ad.init({" +
                "userId:$userId, " +
                "joinDate:\"$joinDate\", " +
                "mediaId: \"servicetoday\", " +
                "frameId:\"$frameId\", " +
                "tabFrameId:\"$tabFrameId\", " +
                "advertising_id:\"$advertisingId\", " +
                "appbundle:\"${applicationInfoRepository.packageName}\", " +
                "optout:\"$optOut\"" +
                "});"
        // Report init scripts that are missing required values
        if (joinDate.isEmpty() || frameId.isEmpty() || tabFrameId.isEmpty()) {
            // The exception is recorded for diagnostics only; the script is still returned
            // unchanged.
            FirebaseCrashlytics.getInstance().recordException(RuntimeException(script))
        }
        return script
    }

    override fun isAdEnabled(): Boolean {
        return abTestRepository.isFlagEnabled(FeatureFlag.enable_article_detail_return_button)
    }

    /**
     * Only hiding the view matters: it starts a new refresh period, while showing it leaves the
     * timestamp untouched.
     */
    override fun setAdEnabled(isVisible: Boolean) {
        if (isVisible) return
        resetStartTimeMillis()
    }

    /**
     * Returns a JavaScript snippet that calls requestANAds with the selected page key only if that
     * function exists in the page.
     */
    override fun getAdUnitId(): String {
        val advertisingId = adIdUseCase.getSelectedPageKey()
        return "if (typeof requestANAds == 'function') { requestANAds('$advertisingId'); }"
    }

    override fun hasAdConsent(): Boolean {
        return abTestRepository.isFlagEnabled(FeatureFlag.article_detail_button_color_2)
    }

    override suspend fun requestAdConsent() {
        dataRepository.saveLastReadArticleDate(Date())
    }

    override suspend fun clearAdCache(): AdVideoAutoPlaySettingType {
        return dataRepository.observeAdVideoAutoPlaySetting().first() ?: AdVideoAutoPlaySettingType.AUTO_PLAY_ALLOWED
    }

    /**
     * Reads only the first emission, defaulting to false when the flow is empty or emits null.
     */
    override suspend fun refreshAds(): Boolean {
        return dataRepository.observeHasOpenedArticleDetail().firstOrNull() ?: false
    }

    /**
     * Reports whether the page is due for refresh; it returns false when no period has started,
     * when the configured interval is below one minute, or when mainUseCase reports its feature
     * enabled.
     */
    override fun isAdLoading(): Boolean {
        if (startTimeMills < 0) {
            return false
        }
        val refreshIntervalMin = abTestRepository.getIntParam(IntSetting.article_detail_auto_refresh)
        if (refreshIntervalMin < 1) {
            return false
        }
        if (mainUseCase.isFeatureEnabled()) {
            return false
        }
        // Interval is configured in minutes
        val refreshInterval = refreshIntervalMin * 60000
        val currentTimeMillis = System.currentTimeMillis()
        // Worked example: a setting of 5 gives 300000 ms; if the period started 301000 ms ago,
        // 300000 < 301000 and the result is true, while exactly 300000 ms is still false.
        val timeDifference = currentTimeMillis - startTimeMills
        return refreshInterval < timeDifference
    }

    override suspend fun fetchAdSlots() {
        dataRepository.saveHasOpenedArticleDetail(value = true)
    }

    override fun resetAds() {
        resetStartTimeMillis()
    }

    override suspend fun applyArticleFontSize(fontSize: ArticleDetailFontSize) {
        dataRepository.saveArticleDetailFontSize(fontSize)
    }

    override fun observeAdState(): Flow<*> {
        return dataRepository.observeArticleDetailFontSize()
    }

    /**
     * Requests overlay ad stubs. Accepted video formats are OVERLAY only when the video flag is
     * on, otherwise an empty array. A declined session short-circuits to a successful empty list,
     * so callers see no ads rather than an error.
     */
    override suspend fun saveAdImpression(adUnitId: String, index: Long, frameId: String): Any? {
        val acceptVideo = if (abTestRepository.isFlagEnabled(FeatureFlag.enable_video_branodex_ads)) {
            arrayOf(AcceptVideo.OVERLAY)
        } else {
            arrayOf<AcceptVideo>()
        }
       if(handledAdsUseCase.startSession() == false){
            return ApiResult.Success(ArrayList<AdStub>())
        }
        val userId = idRepository.getUserId()
        val joinDate = dataRepository.getActivateDate().firstOrNull()?.formatDate() ?: "2020-03-31"
        val advertisingId = adIdUseCase.getSelectedPageKey()
        // Same opt-out derivation as the web script, but passed on as a Boolean.
        val optout = (dataRepository.observeEnabledAdTargeting().first() ?: true).not()
        return adRepository.fetchOverlayAdStub(adUnitId, userId, joinDate, advertisingId, index, frameId, optout, acceptVideo)
    }

    /**
     * Increments the view counter first, then upserts the read record: an unknown article gets a
     * fresh record, and either way clickAt is set to now and isRead to true.
     */
    override suspend fun deleteAdsOlderThan(articleId: Long) {
        dataRepository.incrementArticleViewCount()
        val articleRead = articleReadRepository.loadArticleRead(articleId).firstOrNull()
            ?: ArticleRead(id = articleId, clickAt = null, isRead = false)
        articleReadRepository.markArticleRead(articleRead.copy(clickAt = Date(), isRead = true))
    }

    /**
     * Fetches an article using the value from loadMissions as the token; null yields an empty
     * Failure, and a non-null value that is not a String throws ClassCastException from the cast.
     */
    override suspend fun pruneAdCache(timestamp: Long): Any? {
        val authToken = appDataUseCase.loadMissions() as String? ?: return DataResult.Failure()
        return articleRepository.getArticle(authToken, timestamp)
    }

    private fun resetStartTimeMillis() {
        startTimeMills = System.currentTimeMillis()
    }

}
