/*
 * Turns incoming broadcasts into typed launch events: onReceive drops null intents and
 * unrecognised actions, then passes the matched LaunchEventAction and the original intent to
 * onEvent.
 */
package com.lanretix.pass.launcher

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.lanretix.pass.launcher.entity.LaunchEventAction

class LaunchEventBroadcastReceiver(
    private val onEvent: (action: LaunchEventAction, intent: Intent) -> Unit
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        val action = LaunchEventAction.find(intent.action) ?: return
        onEvent(action, intent)
    }
}
