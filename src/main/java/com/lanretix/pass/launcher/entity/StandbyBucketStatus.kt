/*
 * Reads this app's standby bucket from UsageStatsManager and maps it to a constant. The constant
 * carries a string for logging.
 */
package com.lanretix.pass.launcher.entity

import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.Build

/**
 * logValue is the lowercase text recorded for each state.
 */
enum class StandbyBucketStatus(val logValue: String) {
    ACTIVE("active"),
    WORKING_SET("working_set"),
    FREQUENT("frequent"),
    RARE("rare"),
    RESTRICTED("restricted"),
    UNKNOWN("unknown"),
    ERROR("error");

    companion object {
        /**
         * Returns null below Android 9, where the bucket API does not exist. Returns ERROR when
         * the service is unavailable or any exception is thrown.
         */
        fun getStandbyBucketStatus(context: Context): StandbyBucketStatus? {
            return try {
                val usageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as? UsageStatsManager
                    ?: return ERROR
                when {
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.P -> {
                        // Android 9 未満の場合は空を返す
                        null
                    }
                    else -> {
                        // UsageStatsManager.getAppStandbyBucket を使って現在のスタンバイバケットを取得
                        when (val bucket = usageStatsManager.appStandbyBucket) {
                            UsageStatsManager.STANDBY_BUCKET_ACTIVE -> ACTIVE
                            UsageStatsManager.STANDBY_BUCKET_WORKING_SET -> WORKING_SET
                            UsageStatsManager.STANDBY_BUCKET_FREQUENT -> FREQUENT
                            UsageStatsManager.STANDBY_BUCKET_RARE -> RARE
                            else -> {
                                // The restricted bucket constant only exists from Android 11, so
                                // the check is gated on the API level. Below 11 an unlisted value
                                // is reported as UNKNOWN.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                                    bucket == UsageStatsManager.STANDBY_BUCKET_RESTRICTED
                                ) {
                                    RESTRICTED
                                } else {
                                    UNKNOWN
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                ERROR
            }
        }
    }
}
