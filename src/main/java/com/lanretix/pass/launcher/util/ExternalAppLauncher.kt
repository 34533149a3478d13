package com.lanretix.pass.launcher.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.lanretix.pass.launcher.entity.SynapseItem

/**
 * Opens the screen of a Synapse partner app that a card stands for: its target URL, or, where no app
 * takes that URL, the fallback URL.
 */
object ExternalAppLauncher {

    fun launch(item: SynapseItem, activity: Activity) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.targetUrl)))
        } catch (e: ActivityNotFoundException) {
            if (item.targetUrlFallback.isNotEmpty()) {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.targetUrlFallback)))
            }
        }
    }
}
