/*
 * Implements DeviceDataRepository on top of the ContextRepository key-value store, plus one
 * private SharedPreferences file kept for a legacy activation date. Most settings pair two methods
 * under the same WeatherPreferenceKey: a read method that returns a Flow from the store's observe
 * call with a default argument, and a suspend write method that puts or removes the value. Values
 * that are not plain primitives are encoded when written and decoded when read. Objects and maps
 * are stored as Moshi JSON, enums by name or logName, dates as a patterned string or as epoch
 * milliseconds, and lists as comma-joined text. Counters are incremented by reading the current
 * first value and writing it back plus one.
 */
package com.lanretix.pass.launcher.repository.db

import android.content.Context
import android.content.SharedPreferences
import com.lanretix.pass.launcher.entity.AdVideoAutoPlaySettingType
import com.lanretix.pass.launcher.entity.AppThemeSettingType
import com.lanretix.pass.launcher.entity.ArticleDetailFontSize
import com.lanretix.pass.launcher.entity.ArticleVideoAutoPlaySettingType
import com.lanretix.pass.launcher.entity.City
import com.lanretix.pass.launcher.entity.RunningDaysEvent
import com.lanretix.pass.launcher.entity.Ssp
import com.lanretix.pass.launcher.entity.WeatherCurrentLocation
import com.lanretix.pass.launcher.extension.formatDate
import com.lanretix.pass.launcher.extension.parseDate
import com.lanretix.pass.launcher.preference.WeatherPreferenceKey
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.withContext
import com.lanretix.pass.launcher.repository.ContextRepository
import com.lanretix.pass.launcher.repository.DeviceDataRepository

/**
 * Holds no cached values of its own: every read goes to dataStore or to the SharedPreferences
 * file, so results reflect whatever was last written there.
 */
class LocalPreferenceRepository(
    private val context: Context,
    internal val dataStore: ContextRepository,
) : DeviceDataRepository {

    /**
     * Opened once in private mode. Only getActivateDate and clearAll touch it; every other setting
     * lives in dataStore.
     */
    private val preference: SharedPreferences = context.getSharedPreferences("CARROT", Context.MODE_PRIVATE)

    override fun getUserId(): Flow<Long> {
        // filterNotNull turns the nullable stream into Flow<Long>. Because -1 is passed as the
        // default argument, a caller can receive -1 and should not treat it as a real id.
        return dataStore.observeLong(WeatherPreferenceKey.user_ud, -1).filterNotNull()
    }

    override suspend fun saveUserId(userId: Long) {
        dataStore.putLong(WeatherPreferenceKey.user_ud, userId)
    }

    override fun observeAgreeForTerms(): Flow<Boolean?> {
        return dataStore.observeBoolean(WeatherPreferenceKey.agree_for_terms, false)
    }

    override suspend fun saveAgreeForTerms() {
        // Only ever writes true; nothing in this class resets the flag except clearAll.
        dataStore.putBoolean(WeatherPreferenceKey.agree_for_terms, true)
    }

    override suspend fun getDuid(): Flow<String?> {
        // Reads the stored id once to decide which branch to take; when an id exists, this same
        // flow is reused.
        val currentDuid = dataStore.observeString(WeatherPreferenceKey.duid, null)
        return if (currentDuid.firstOrNull() != null) {
            // mapNotNull drops null emissions, so a later removal of the key is not forwarded to
            // the collector.
            currentDuid.mapNotNull { it }
        } else {
            // With no id yet, a random UUID string is generated, persisted and returned as a
            // one-value flow, so this caller sees no later changes to the key. A later call takes
            // the first branch and reuses the stored id.
            val uuid = UUID.randomUUID()
            val value = uuid.toString()
            dataStore.putString(WeatherPreferenceKey.duid, value)
            flowOf(value)
        }
    }

    override fun observeWeatherCurrentLocation(): Flow<WeatherCurrentLocation?> {
        // Each emission builds a fresh Moshi instance and adapter. A null string maps to null,
        // while malformed JSON makes fromJson throw inside the flow, and the exception reaches the
        // collector.
        return dataStore.observeString(WeatherPreferenceKey.weather_current_location, null)
            .map { json ->
                json?.let { Moshi.Builder().build().adapter(WeatherCurrentLocation::class.java).fromJson(it) }
            }
    }

    override suspend fun saveWeatherCurrentLocation(location: WeatherCurrentLocation) {
        // Serialisation runs on Dispatchers.IO. The written JSON is exactly what
        // observeWeatherCurrentLocation decodes, so WeatherCurrentLocation's fields must stay
        // compatible with values already stored.
        withContext(Dispatchers.IO) {
            val json = Moshi.Builder().build().adapter(WeatherCurrentLocation::class.java).toJson(location)
            dataStore.putString(WeatherPreferenceKey.weather_current_location, json)
        }
    }

    /**
     * Same JSON scheme as the current location, with City as the decoded type; saveCity writes the
     * matching form.
     */
    override fun observeWeatherCity(): Flow<City?> {
        return dataStore.observeString(WeatherPreferenceKey.weather_city, null)
            .map { json ->
                json?.let { Moshi.Builder().build().adapter(City::class.java).fromJson(it) }
            }
    }

    override suspend fun saveCity(city: City) {
        withContext(Dispatchers.IO) {
            val json = Moshi.Builder().build().adapter(City::class.java).toJson(city)
            dataStore.putString(WeatherPreferenceKey.weather_city, json)
        }
    }

    override fun observeWeatherArea(): Flow<String?> {
        // Both an unset value and an empty string surface as null, so callers need only test for
        // null. No save method for this key appears in this class.
        return dataStore.observeString(WeatherPreferenceKey.weather_area, null)
            .map { it?.ifEmpty { null } }
    }

    override suspend fun saveAdid(adid: String) {
        dataStore.putString(WeatherPreferenceKey.adid, adid)
    }

    override fun observeAdid(): Flow<String?> {
        // The empty-string default plus orEmpty means this flow never emits null despite its
        // nullable type; an unset id arrives as an empty string.
        return dataStore.observeString(WeatherPreferenceKey.adid, "").map { it.orEmpty() }
    }

    override fun observeDisplayedTabTutorial(): Flow<Boolean?> {
        return dataStore.observeBoolean(WeatherPreferenceKey.displayed_tab_tutorial, false)
    }

    override suspend fun saveDisplayedTabTutorial(value: Boolean) {
        dataStore.putBoolean(WeatherPreferenceKey.displayed_tab_tutorial, value)
    }

    override fun observeDisplayedHomeShortcut(): Flow<Boolean?> {
        return dataStore.observeBoolean(WeatherPreferenceKey.displayed_home_shortcut, false)
    }

    override suspend fun saveDisplayedHomeShortcut(value: Boolean) {
        dataStore.putBoolean(WeatherPreferenceKey.displayed_home_shortcut, value)
    }

    override fun observeDisplayedReviewPopup(): Flow<Boolean?> {
        return dataStore.observeBoolean(WeatherPreferenceKey.displayed_review_popup, false)
    }

    override suspend fun saveDisplayedReviewPopup(value: Boolean) {
        dataStore.putBoolean(WeatherPreferenceKey.displayed_review_popup, value)
    }

    override fun observeDisplayedPushRequest(): Flow<Boolean?> {
        return dataStore.observeBoolean(WeatherPreferenceKey.displayed_push_request, false)
    }

    override suspend fun saveDisplayedPushRequest(value: Boolean) {
        dataStore.putBoolean(WeatherPreferenceKey.displayed_push_request, value)
    }

    override fun observeVtktUpdateEnabled(): Flow<Boolean?> {
        // Unlike the neighbouring flags, this one defaults to true, so updates count as enabled
        // until false is saved.
        return dataStore.observeBoolean(WeatherPreferenceKey.vtkt_update_enabled, true)
    }

    override suspend fun saveVtktUpdateEnabled(value: Boolean) {
        dataStore.putBoolean(WeatherPreferenceKey.vtkt_update_enabled, value)
    }

    override fun observeHasSetVtkt(): Flow<Boolean?> {
        return dataStore.observeBoolean(WeatherPreferenceKey.has_set_vtkt, false)
    }

    override suspend fun saveHasSetVtkt(value: Boolean) {
        dataStore.putBoolean(WeatherPreferenceKey.has_set_vtkt, value)
    }

    override fun observeLastInitializedDate(): Flow<Date?> {
        return dataStore.observeString(WeatherPreferenceKey.last_initialized_date, null)
            .map { it?.parseDate("yyyy-MM-dd'T'HH:mm:ss'Z'") }
    }

    override suspend fun saveLastInitializedDate(date: Date) {
        dataStore.putString(WeatherPreferenceKey.last_initialized_date, date.formatDate("yyyy-MM-dd'T'HH:mm:ss'Z'"))
    }

    override fun observeLastBootDate(): Flow<String?> {
        // Stored and returned as raw text with no date parsing, unlike last_initialized_date.
        return dataStore.observeString(WeatherPreferenceKey.last_boot_date, null)
    }

    override suspend fun saveLastBootDate(value: String) {
        dataStore.putString(WeatherPreferenceKey.last_boot_date, value)
    }

    override suspend fun saveLastLoginDate(value: String) {
        // Write-only here; no observe method for last_login_date appears in this class.
        dataStore.putString(WeatherPreferenceKey.last_login_date, value)
    }

    override fun observeHasOpenedArticleDetail(): Flow<Boolean?> {
        return dataStore.observeBoolean(WeatherPreferenceKey.has_opened_article_detail, false)
    }

    override suspend fun saveHasOpenedArticleDetail(value: Boolean) {
        dataStore.putBoolean(WeatherPreferenceKey.has_opened_article_detail, value)
    }

    override fun observeAuthTokenForPushLoad(): Flow<String?> {
        // An empty string is passed as the default, so a token saved as empty looks the same as no
        // token.
        return dataStore.observeString(WeatherPreferenceKey.auth_token_for_push_load, "")
    }

    override suspend fun saveAuthTokenForPushLoad(token: String) {
        dataStore.putString(WeatherPreferenceKey.auth_token_for_push_load, token)
    }

    override fun observeRecommendationTabNotifyDate(): Flow<Date?> {
        // Uses the same literal-Z pattern as last_initialized_date, and so does the gacha notify
        // date below; each save must format with it.
        return dataStore.observeString(WeatherPreferenceKey.recommendation_tab_notify_date, null)
            .map { it?.parseDate("yyyy-MM-dd'T'HH:mm:ss'Z'") }
    }

    override suspend fun saveRecommendationTabNotifyDate(date: Date) {
        dataStore.putString(WeatherPreferenceKey.recommendation_tab_notify_date, date.formatDate("yyyy-MM-dd'T'HH:mm:ss'Z'"))
    }

    override fun observeNextScheduledGachaNotifyDate(): Flow<Date?> {
        return dataStore.observeString(WeatherPreferenceKey.next_scheduled_gacha_notify_date, null)
            .map { it?.parseDate("yyyy-MM-dd'T'HH:mm:ss'Z'") }
    }

    override suspend fun saveNextScheduledGachaNotifyDate(date: Date) {
        dataStore.putString(WeatherPreferenceKey.next_scheduled_gacha_notify_date, date.formatDate("yyyy-MM-dd'T'HH:mm:ss'Z'"))
    }

    override fun observeSelectedSsp(): Flow<Ssp?> {
        return dataStore.observeString(WeatherPreferenceKey.selected_ssp, null)
            .map { value -> Ssp.values().firstOrNull { ssp -> ssp.name == value } }
    }

    override suspend fun saveSelectedSsp(ssp: Ssp?) {
        // Passing null removes the key rather than storing a marker, so the next read maps back to
        // null.
        if (ssp == null) {
            dataStore.removeString(WeatherPreferenceKey.selected_ssp)
        } else {
            dataStore.putString(WeatherPreferenceKey.selected_ssp, ssp.name)
        }
    }

    override fun observeBreakingId(): Flow<Int> {
        // A null from the store becomes 1, so the flow always emits a non-null id, starting at 1.
        return dataStore.observeInt(WeatherPreferenceKey.breaking_id, 1).map { it ?: 1 }
    }

    override suspend fun saveBreakingId(id: Int) {
        dataStore.putInt(WeatherPreferenceKey.breaking_id, id)
    }

    override fun observeDebugHoroscopeProductPageEnabled(): Flow<Boolean?> {
        return dataStore.observeBoolean(WeatherPreferenceKey.debug_horoscope_product_page_enabled, false)
    }

    override suspend fun saveDebugHoroscopeProductPageEnabled(enabled: Boolean) {
        dataStore.putBoolean(WeatherPreferenceKey.debug_horoscope_product_page_enabled, enabled)
    }

    override fun observeDebugGachaProductPageEnabled(): Flow<Boolean?> {
        return dataStore.observeBoolean(WeatherPreferenceKey.debug_gacha_product_page_enabled, false)
    }

    override suspend fun saveDebugGachaProductPageEnabled(enabled: Boolean) {
        dataStore.putBoolean(WeatherPreferenceKey.debug_gacha_product_page_enabled, enabled)
    }

    override fun observeDebugSwallowEnabled(): Flow<Boolean?> {
        // null is passed as the default, so unlike the other debug flags there is no false
        // fallback for this key.
        return dataStore.observeBoolean(WeatherPreferenceKey.debug_swallow_enabled, null)
    }

    override suspend fun saveDebugSwallowEnabled(enabled: Boolean) {
        dataStore.putBoolean(WeatherPreferenceKey.debug_swallow_enabled, enabled)
    }

    override fun observeDebugAuServiceListShowEmptyEnabled(): Flow<Boolean?> {
        return dataStore.observeBoolean(WeatherPreferenceKey.debug_au_service_list_show_empty_enabled, false)
    }

    override suspend fun saveDebugAuServiceListShowEmptyEnabled(enabled: Boolean) {
        dataStore.putBoolean(WeatherPreferenceKey.debug_au_service_list_show_empty_enabled, enabled)
    }

    override fun observeDebugPontaPoint(): Flow<Long> {
        return dataStore.observeLong(WeatherPreferenceKey.debug_ponta_point, 0).filterNotNull()
    }

    override suspend fun saveDebugPontaPoint(point: Long) {
        dataStore.putLong(WeatherPreferenceKey.debug_ponta_point, point)
    }

    override fun observeDebugIsPontaLink(): Flow<Boolean?> {
        return dataStore.observeBoolean(WeatherPreferenceKey.debug_is_ponta_link, false)
    }

    override suspend fun saveDebugIsPontaLink(enabled: Boolean) {
        dataStore.putBoolean(WeatherPreferenceKey.debug_is_ponta_link, enabled)
    }

    override fun observeEnabledAdTargeting(): Flow<Boolean?> {
        // A null is mapped to true, so targeting stays on unless false has been saved explicitly.
        return dataStore.observeBoolean(WeatherPreferenceKey.enabled_ad_targeting, true).map { it ?: true }
    }

    override suspend fun saveEnabledAdTargeting(enabled: Boolean) {
        dataStore.putBoolean(WeatherPreferenceKey.enabled_ad_targeting, enabled)
    }

    override fun observeRouteRegisterPopupDisable(): Flow<Boolean?> {
        // Defaults to true, so the popup counts as disabled until false is saved.
        return dataStore.observeBoolean(WeatherPreferenceKey.route_register_popup_disable, true)
    }

    override suspend fun saveRouteRegisterPopupDisable(value: Boolean) {
        dataStore.putBoolean(WeatherPreferenceKey.route_register_popup_disable, value)
    }

    override fun observeEndpointArn(): Flow<String?> {
        // Read-only here; no save method for endpoint_arn appears in this class.
        return dataStore.observeString(WeatherPreferenceKey.endpoint_arn, null)
    }

    override fun observeRecommendDebugRecommendProductPageEnabled(): Flow<Boolean?> {
        return dataStore.observeBoolean(WeatherPreferenceKey.recommend_debug_recommend_product_page_enabled, false)
    }

    override suspend fun saveRecommendDebugRecommendProductPageEnabled(enabled: Boolean) {
        dataStore.putBoolean(WeatherPreferenceKey.recommend_debug_recommend_product_page_enabled, enabled)
    }

    override fun observeLaunchAfter3DaysCount(): Flow<Int> {
        // A null becomes 0, giving a non-null count that incrementLaunchAfter3DaysCount can add
        // to.
        return dataStore.observeInt(WeatherPreferenceKey.launch_after_3_days_count, 0).map { it ?: 0 }
    }

    override suspend fun incrementLaunchAfter3DaysCount() {
        // Takes only the current value and writes it plus one: a stored 4 becomes 5, and an unset
        // count becomes 1.
        val currentValue = observeLaunchAfter3DaysCount().first()
        dataStore.putInt(WeatherPreferenceKey.launch_after_3_days_count, currentValue + 1)
    }

    override fun observeRecommendUpdateDeniedVersion(): Flow<String?> {
        return dataStore.observeString(WeatherPreferenceKey.recommend_update_denied_version, null)
    }

    override suspend fun saveRecommendUpdateDeniedVersion(version: String) {
        dataStore.putString(WeatherPreferenceKey.recommend_update_denied_version, version)
    }

    override fun observeArticleViewCount(): Flow<Int> {
        return dataStore.observeInt(WeatherPreferenceKey.pref_key_article_view_count, 0).filterNotNull()
    }

    override suspend fun incrementArticleViewCount() {
        // Reads the store directly with firstOrNull, so an empty flow or a null value counts as 0
        // and the first increment writes 1.
        val currentCount = dataStore.observeInt(WeatherPreferenceKey.pref_key_article_view_count, 0).firstOrNull() ?: 0
        dataStore.putInt(WeatherPreferenceKey.pref_key_article_view_count, currentCount + 1)
    }

    override fun observeArticleImpCount(): Flow<Int> {
        return dataStore.observeInt(WeatherPreferenceKey.pref_key_article_imp_count, 0).filterNotNull()
    }

    override suspend fun saveArticleImpCount(count: Int) {
        // Overwrites the count with the caller's value; unlike article views, this count has no
        // increment method.
        dataStore.putInt(WeatherPreferenceKey.pref_key_article_imp_count, count)
    }

    override fun observeCompleteTwoDaysFifteenArticleImp(): Flow<Boolean?> {
        return dataStore.observeBoolean(WeatherPreferenceKey.complete_two_days_fifteen_article_imp, false)
    }

    override suspend fun saveCompleteTwoDaysFifteenArticleImp(value: Boolean) {
        dataStore.putBoolean(WeatherPreferenceKey.complete_two_days_fifteen_article_imp, value)
    }

    override fun observeAdVideoAutoPlaySetting(): Flow<AdVideoAutoPlaySettingType?> {
        return dataStore.observeString(WeatherPreferenceKey.ad_video_auto_play_setting, null)
            .map { value -> AdVideoAutoPlaySettingType.values().firstOrNull { type -> type.logName == value } }
    }

    override suspend fun saveAdVideoAutoPlaySetting(type: AdVideoAutoPlaySettingType) {
        dataStore.putString(WeatherPreferenceKey.ad_video_auto_play_setting, type.logName)
    }

    override fun observeVideoAutoPlaySetting(): Flow<ArticleVideoAutoPlaySettingType?> {
        return dataStore.observeString(
            WeatherPreferenceKey.video_auto_play_setting,
            ArticleVideoAutoPlaySettingType.AUTO_PLAY_ALLOWED.logName
        ).map { value -> ArticleVideoAutoPlaySettingType.values().firstOrNull { type -> type.logName == value } }
    }

    override suspend fun saveVideoAutoPlaySetting(type: ArticleVideoAutoPlaySettingType) {
        dataStore.putString(WeatherPreferenceKey.video_auto_play_setting, type.logName)
    }

    // Moves a legacy activate date from SharedPreferences into the first boot date once.
    override suspend fun getActivateDate(): Flow<Date?> {
        // Legacy key absent, which is the normal state after migration: read first_boot_date as
        // epoch millis, with -1 meaning none.
        if (!preference.contains("activate_date")) {
            return dataStore.observeLong(WeatherPreferenceKey.first_boot_date, -1).filterNotNull().map {
                // Only -1 maps to null; any other value, including 0, becomes a Date.
                if (it == -1L) {
                    null
                } else {
                    Date(it)
                }
            }
        }
        // If this yields null, nothing is copied into dataStore, but the key is still removed
        // below, so the legacy value is dropped.
        val activateDate = preference.getString("activate_date", null)?.parseDate("yyyy-MM-dd'T'HH:mm:ss'Z'")
        // The date is copied into dataStore before the legacy key is removed, so it is persisted
        // in its new place before the old copy disappears.
        activateDate?.apply {
            saveFirstBootDate(this)
        }
        // apply updates the in-memory SharedPreferences at once and writes to disk in the
        // background, so the next call already takes the dataStore branch.
        preference.edit().remove("activate_date").apply()
        // This call returns a single-value flow instead of observing first_boot_date, so later
        // saves of the first boot date reach only later callers.
        return flowOf(activateDate)
    }

    override suspend fun saveFirstBootDate(date: Date) {
        // Stored as epoch milliseconds, the form getActivateDate reads back.
        dataStore.putLong(WeatherPreferenceKey.first_boot_date, date.time)
    }

    override fun observeArticleDetailFontSize(): Flow<ArticleDetailFontSize> {
        // The default is whatever getEnum returns for null, rendered with toString. Reads pass the
        // stored text back through getEnum, so the stored form is always toString's output.
        val defaultFontSize = ArticleDetailFontSize.getEnum(null).toString()
        return dataStore.observeString(WeatherPreferenceKey.article_detail_font_size, defaultFontSize)
            .map { ArticleDetailFontSize.getEnum(it) }
    }

    override suspend fun saveArticleDetailFontSize(size: ArticleDetailFontSize) {
        // Must use toString to match both the default and the getEnum lookup in
        // observeArticleDetailFontSize.
        dataStore.putString(WeatherPreferenceKey.article_detail_font_size, size.toString())
    }

    override suspend fun saveUnsentDeviceToken(token: String) {
        dataStore.putString(WeatherPreferenceKey.unsent_device_token, token)
    }

    override suspend fun removeUnsentDeviceToken() {
        // Removes the key, so observeUnsentDeviceToken falls back to its null default.
        dataStore.removeString(WeatherPreferenceKey.unsent_device_token)
    }

    override fun observeUnsentDeviceToken(): Flow<String?> {
        return dataStore.observeString(WeatherPreferenceKey.unsent_device_token, null)
    }

    override suspend fun saveAbTestParams(params: Map<String, Any?>) {
        val moshi = Moshi.Builder().build()
        // A Map<String, Any> type token; Moshi's built-in adapter for it handles nested maps,
        // lists, strings, booleans and numbers.
        val type: ParameterizedType = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        val mapAdapter: JsonAdapter<Map<String, Any?>> = moshi.adapter(type)
        // A value Moshi cannot serialise makes toJson throw before anything is written.
        val mapJson = mapAdapter.toJson(params)
        dataStore.putString(WeatherPreferenceKey.ab_test_params, mapJson)
    }

    override suspend fun getAbTestParams(): Map<String, Any?>? {
        // Takes only the current value; a missing key returns null early, without building a Moshi
        // instance.
        val json = dataStore.observeString(WeatherPreferenceKey.ab_test_params, null).firstOrNull()
            ?: return null
        val moshi = Moshi.Builder().build()
        val type: ParameterizedType = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        // Numbers come back as Double through Moshi's generic object adapter, so a saved 3 reads
        // back as 3.0. Malformed JSON throws instead of returning null.
        return moshi.adapter<Map<String, Any?>>(type).fromJson(json)
    }

    override suspend fun getSentAdjustTokenList(): List<String> {
        val tokens = dataStore.observeString(WeatherPreferenceKey.prer_key_sent_adjust_token_list, "").firstOrNull()
        // Null and empty text both mean no tokens, which keeps an empty list round-tripping:
        // saving emptyList writes an empty string and reads back as emptyList.
        if (tokens.isNullOrEmpty()) {
            return emptyList()
        }
        // Splits on every comma, so a list of a and b saved as "a,b" comes back whole. A token
        // that itself contains a comma comes back as several entries.
        return tokens.split(",")
    }

    override suspend fun saveSentAdjustTokenList(value: List<String>) {
        dataStore.putString(WeatherPreferenceKey.prer_key_sent_adjust_token_list, value.joinToString(","))
    }

    /**
     * Follows the same null-removes rule as saveSelectedSsp under its own key, so the two
     * selections are independent.
     */
    override suspend fun saveSelectedOverlaySsp(ssp: Ssp?) {
        if (ssp == null) {
            dataStore.removeString(WeatherPreferenceKey.selected_overlay_ssp)
        } else {
            dataStore.putString(WeatherPreferenceKey.selected_overlay_ssp, ssp.name)
        }
    }

    override fun observeSelectedOverlaySsp(): Flow<Ssp?> {
        return dataStore.observeString(WeatherPreferenceKey.selected_overlay_ssp, null)
            .map { value -> Ssp.values().firstOrNull { ssp -> ssp.name == value } }
    }

    override fun observeRunningDaysEvent(targetEvent: RunningDaysEvent): Flow<Boolean?> {
        // Each RunningDaysEvent has its own boolean key; a null is mapped to false.
        val key = toEventKey(targetEvent)
        return dataStore
            .observeBoolean(key, false)
            .map { it ?: false }
    }

    override suspend fun saveRunningDaysEvent(event: RunningDaysEvent) {
        val key = toEventKey(event)
        // Only ever writes true; these keys are cleared only by clearAll.
        dataStore.putBoolean(key, true)
    }

    override suspend fun resetAdjustRegisterEvent() {
        // Writes false explicitly rather than removing the key, because observeAdjustRegisterEvent
        // passes true as its default.
        dataStore.putBoolean(WeatherPreferenceKey.adjust_register_event, false)
    }

    private fun toEventKey(event: RunningDaysEvent): WeatherPreferenceKey {
        // The when is returned as an expression, so it must be exhaustive; adding a
        // RunningDaysEvent case without a branch here fails to compile.
        return when (event) {
            RunningDaysEvent.Register -> WeatherPreferenceKey.running_days_event_register
            RunningDaysEvent.OneDayActive -> WeatherPreferenceKey.running_days_event_one_day_active
            RunningDaysEvent.TwoDayActive -> WeatherPreferenceKey.running_days_event_two_day_active
            RunningDaysEvent.ThreeDayThreeSession -> WeatherPreferenceKey.running_days_event_three_day_three_session
            RunningDaysEvent.SevenDayActive -> WeatherPreferenceKey.running_days_event_seven_day_active
            RunningDaysEvent.FourteenDayActive -> WeatherPreferenceKey.running_days_event_fourteen_day_active
            RunningDaysEvent.ThirtyDayActive -> WeatherPreferenceKey.running_days_event_thirty_day_active
        }
    }

    override fun observeAdjustRegisterEvent(): Flow<Boolean?> {
        return dataStore.observeBoolean(WeatherPreferenceKey.adjust_register_event, true)
    }

    override suspend fun clearAll() {
        // Clears the legacy SharedPreferences file, including any unmigrated activate date, before
        // clearing dataStore. apply writes the file asynchronously.
        preference.edit()
            .clear()
            .apply()
        dataStore.clear()
    }

    override fun observePonkatsuMissionLastAppLaunchDate(): Flow<Date?> {
        // Epoch millis with -1 as the default; nulls are dropped and -1 maps to null, the same
        // scheme as the first boot date.
        return dataStore.observeLong(WeatherPreferenceKey.pref_key_ponkatsu_mission_last_app_launch_date, -1).filterNotNull()
            .map { millis ->
                if (millis == -1L) {
                    null
                } else {
                    Date(millis)
                }
            }
    }

    override suspend fun savePonkatsuMissionLastAppLaunchDate(date: Date) {
        dataStore.putLong(
            WeatherPreferenceKey.pref_key_ponkatsu_mission_last_app_launch_date,
            date.time
        )
    }

    override fun observePonkatsuMissionPopupDisplayedVersion(): Flow<Int> {
        return dataStore.observeInt(WeatherPreferenceKey.pref_key_ponkatsu_mission_popup_displayed_version, 0).filterNotNull()
    }

    override suspend fun savePonkatsuMissionPopupDisplayedVersion(version: Int) {
        dataStore.putInt(WeatherPreferenceKey.pref_key_ponkatsu_mission_popup_displayed_version, version)
    }

    override suspend fun saveDebugPushAliveTime(time: Long) {
        dataStore.putLong(WeatherPreferenceKey.debug_push_alive_time, time)
    }

    override fun observeDebugPushAliveTime(): Flow<Long> {
        // Twelve hours in milliseconds, 43,200,000, passed as the default.
        val defaultValue = TimeUnit.HOURS.toMillis(12)
        return dataStore.observeLong(WeatherPreferenceKey.debug_push_alive_time, defaultValue).filterNotNull()
    }

    override fun observeBalance(): Flow<Long> {
        // Reads debug_balance, the same key saveDebugBalance writes.
        return dataStore.observeLong(WeatherPreferenceKey.debug_balance, 0).filterNotNull()
    }

    override suspend fun saveDebugBalance(balance: Long) {
        dataStore.putLong(WeatherPreferenceKey.debug_balance, balance)
    }

    override suspend fun saveDebugWeatherCurrentLocation(enabled: Boolean) {
        // When enabled, a fixed coordinate pair is stored as WeatherCurrentLocation JSON under a
        // separate debug key. When disabled, the key is removed, so
        // observeDebugWeatherCurrentLocation emits null.
        if (enabled) {
            val moshi = Moshi.Builder().build()
            val adapter = moshi.adapter(WeatherCurrentLocation::class.java)
            val loc = adapter.toJson(WeatherCurrentLocation(37.3386986, -121.8878805))
            dataStore.putString(WeatherPreferenceKey.debug_weather_current_location, loc)
        } else {
            dataStore.removeString(WeatherPreferenceKey.debug_weather_current_location)
        }
    }

    override fun observeDebugWeatherCurrentLocation(): Flow<WeatherCurrentLocation?> {
        // Decodes with the same adapter type as observeWeatherCurrentLocation but reads only the
        // debug key.
        return dataStore.observeString(WeatherPreferenceKey.debug_weather_current_location, null)
            .map { json ->
                json?.let { Moshi.Builder().build().adapter(WeatherCurrentLocation::class.java).fromJson(it) }
            }
    }

    override fun observeEditedLolaExpireDate(): Flow<Date?> {
        return dataStore.observeString(WeatherPreferenceKey.edited_lola_expire_date, null)
            .map { value -> value?.toDouble()?.toLong()?.let(::Date) }
    }

    override suspend fun saveEditedLolaExpireDate(value: String?) {
        // Null removes the key. Any other string is stored unchecked and is only parsed when read.
        if (value != null) {
            dataStore.putString(WeatherPreferenceKey.edited_lola_expire_date, value)
        } else {
            dataStore.removeString(WeatherPreferenceKey.edited_lola_expire_date)
        }
    }

    override suspend fun saveDebugOverrideSynapseBadgeCountEnabled(enabled: Boolean) {
        dataStore.putBoolean(WeatherPreferenceKey.debug_override_synapse_badge_count_enabled, enabled)
    }

    override fun observeDebugOverrideSynapseBadgeCountEnabled(): Flow<Boolean?> {
        return dataStore.observeBoolean(WeatherPreferenceKey.debug_override_synapse_badge_count_enabled, false)
    }

    override suspend fun saveDebugSynapseBadgeCount(count: Int) {
        dataStore.putInt(WeatherPreferenceKey.debug_synapse_badge_count, count)
    }

    override fun observeDisplaySynapseBadgeCount(): Flow<Int> {
        // Reads the debug badge count key written by saveDebugSynapseBadgeCount, with 0 as the
        // default.
        return dataStore.observeInt(WeatherPreferenceKey.debug_synapse_badge_count, 0).filterNotNull()
    }

    override suspend fun saveAppThemeSetting(type: AppThemeSettingType) {
        // Stores the type's target string. observeAppThemeSetting returns that raw string rather
        // than mapping it back to an AppThemeSettingType.
        dataStore.putString(WeatherPreferenceKey.app_theme_setting, type.target)
    }

    override fun observeAppThemeSetting(): Flow<String?> {
        return dataStore.observeString(
            WeatherPreferenceKey.app_theme_setting,
            AppThemeSettingType.DEFAULT.target
        )
    }

    override suspend fun saveLastReadArticleDate(date: Date) {
        // Stored as a patterned string, while saveLastDisplayGachaDate below stores epoch millis.
        // Readers of each key must use the matching form.
        dataStore.putString(WeatherPreferenceKey.last_read_article_date, date.formatDate("yyyy-MM-dd'T'HH:mm:ss'Z'"))
    }

    override suspend fun saveLastDisplayGachaDate(date: Date) {
        dataStore.putLong(WeatherPreferenceKey.last_display_gacha_date, date.time)
    }

    override fun observeDebugMiniAppTestPageEnabled(): Flow<Boolean?> {
        return dataStore.observeBoolean(WeatherPreferenceKey.debug_mini_app_test_page_enabled, false)
    }

    override suspend fun saveDebugMiniAppTestPageEnabled(enabled: Boolean) {
        dataStore.putBoolean(WeatherPreferenceKey.debug_mini_app_test_page_enabled, enabled)
    }

    override fun observeAllowedPush(): Flow<Boolean?> {
        // null is passed as the default, so there is no false fallback for this key.
        return dataStore.observeBoolean(WeatherPreferenceKey.allowed_push, null)
    }

    /**
     * Stored as epoch millis; -1 (never recorded) maps to null.
     */
    override fun getRequestDateFlow(): Flow<Date?> {
        // Handles null as well as -1 without filterNotNull, so every emission reaches the
        // collector as either null or a Date.
        return dataStore.observeLong(WeatherPreferenceKey.push_request_date, -1).map {
            if (it == null || it == -1L) null else Date(it)
        }
    }

    companion object {
        private const val PREF_KEY_ACTIVATE_DATE = "activate_date"
    }
}
