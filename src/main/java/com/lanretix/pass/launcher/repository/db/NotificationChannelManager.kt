/*
 * Reports and changes the app's notification state on the device through
 * NotificationManagerCompat. getPushSetting combines the app-wide switch with one check per push
 * channel, where a channel's id is the string form of its type id. enableDebugMode creates a
 * channel under that same id for every channel type, so those are the channels isChannelEnabled
 * can find. clearNotifications cancels the app's shown notifications.
 */
package com.lanretix.pass.launcher.repository.db

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import com.lanretix.pass.launcher.entity.PushPayload
import com.lanretix.pass.launcher.repository.DevicePushSetting
import com.lanretix.pass.launcher.repository.PushSettingRepository

/**
 * The device's notification settings and shown notifications, through NotificationManager. The
 * channels are the push channels of PushPayload (channel id = type id).
 */
class NotificationChannelManager(private val context: Context) : PushSettingRepository {

    /**
     * This is a getter, so every access calls NotificationManagerCompat.from(context) again; no
     * manager is cached.
     */
    private val manager: NotificationManagerCompat get() = NotificationManagerCompat.from(context)

    override fun clearNotifications() {
        manager.cancelAll()
    }

    override fun getPushSetting(): DevicePushSetting {
        return DevicePushSetting(
            isAllEnable = manager.areNotificationsEnabled(),
            isMorningEnable = isChannelEnabled(PushPayload.NotificationChannelType.Morning),
            isNoonEnable = isChannelEnabled(PushPayload.NotificationChannelType.Noon),
            isEveningEnable = isChannelEnabled(PushPayload.NotificationChannelType.Evening),
            isNightEnable = isChannelEnabled(PushPayload.NotificationChannelType.Night),
            isBreakingEnable = isChannelEnabled(PushPayload.NotificationChannelType.Breaking),
        )
    }

    /**
     * Silent gets low importance and every other type gets default importance. Names and
     * descriptions come from each type's string resources.
     */
    override fun enableDebugMode() {
        PushPayload.NotificationChannelType.values().forEach { type ->
            val importance = if (type == PushPayload.NotificationChannelType.Silent) {
                NotificationManagerCompat.IMPORTANCE_LOW
            } else {
                NotificationManagerCompat.IMPORTANCE_DEFAULT
            }
            manager.createNotificationChannel(
                NotificationChannelCompat.Builder(type.id.toString(), importance)
                    .setName(context.getString(type.titleId))
                    .setDescription(context.getString(type.descriptionId))
                    .build()
            )
        }
    }

    // Before API 26 there are no channels, so every channel follows the app-wide switch.
    private fun isChannelEnabled(type: PushPayload.NotificationChannelType): Boolean? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return manager.areNotificationsEnabled()
        // On API 26 and up, a channel that was never created gives null, so the matching
        // DevicePushSetting field is null rather than false.
        val channel = manager.getNotificationChannel(type.id.toString()) ?: return null
        // A channel counts as off only when its importance is none. The app-wide switch is not
        // checked here, so a channel can read true while isAllEnable is false.
        return channel.importance != NotificationManager.IMPORTANCE_NONE
    }
}
