/*
 * Holds one mission campaign as decoded from JSON. The status and dates stay as raw strings and
 * become an enum and Dates lazily, on first access. A list extension turns missions into a compact
 * string for logging.
 */
package com.lanretix.pass.launcher.entity

import com.lanretix.pass.launcher.extension.parseDate
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * ポン活ミッション
 *
 * @property campaignId Int：キャンペーンID
 * @property campaignStatusStr String?：キャンペーンステータス
 * @property appLaunchCount Int：アプリ起動回数
 * @property campaignBeginAtStr String?：キャンペーン開始日時
 * @property campaignEndAtStr String?：キャンペーン終了日時
 * @property missions List<Mission>：ミッション一覧
 */
@JsonClass(generateAdapter = true)
data class PonkatsuMission(
    @Json(name = "campaign_id") val campaignId: Int,
    @Json(name = "campaign_status") val campaignStatusStr: String?,
    @Json(name = "app_launch_count") val appLaunchCount: Int,
    @Json(name = "campaign_begin_at") val campaignBeginAtStr: String?,
    @Json(name = "campaign_end_at") val campaignEndAtStr: String?,
    val missions: List<Mission>,
) {

    /**
     * キャンペーンステータス
     */
    val campaignStatus: CampaignStatus? by lazy {
        // This is null when the raw string is null or matches no key. It is computed at most once
        // per instance.
        CampaignStatus.values().find { it.key == campaignStatusStr }
    }

    /**
     * キャンペーン開始日時
     */
    val campaignBeginAt: Date? by lazy {
        // A null raw value gives null without calling parseDate. The pattern has no zone field, so
        // the zone is passed in as UTC.
        campaignBeginAtStr?.parseDate("yyyy-MM-dd'T'HH:mm:ss", "UTC")
    }

    /**
     * キャンペーン終了日時
     */
    val campaignEndAt: Date? by lazy {
        campaignEndAtStr?.parseDate("yyyy-MM-dd'T'HH:mm:ss", "UTC")
    }

    /**
     * ステータスが失効のミッションが1つ以上存在するかを判定する
     *
     * @return Boolean：判定結果
     */
    val hasInactiveMission: Boolean
        get() = missions.any { it.missionStatus == MissionStatus.INACTIVE }
}

/**
 * ミッションステータスの表示用ログを取得する
 *
 * @return String：ミッションステータスの表示用ログ
 */
fun List<Mission>.getMissionStatusLog(): String {
    // Two missions give a string like {typeA:statusA,typeB:statusB}, and an empty list gives {}.
    return joinToString(",", "{", "}") {
        "${it.missionTypeStr}:${it.statusStr}"
    }
}
