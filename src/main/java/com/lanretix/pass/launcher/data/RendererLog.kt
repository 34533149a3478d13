/*
 * Log entry that pairs a LogAction with string key-value parameters.
 */
package com.lanretix.pass.launcher.data

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData

class RendererLog(action: LogAction, val params: Map<String, String>) :
    LogData(action)
