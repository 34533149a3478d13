package com.lanretix.pass.launcher.data

import com.lanretix.pass.launcher.log.EventType
import com.lanretix.pass.launcher.log.LogEvent

/**
 * Log event whose extra details travel as string key-value pairs.
 */
class RendererLog(action: EventType, val params: Map<String, String>) :
    LogEvent(action)
