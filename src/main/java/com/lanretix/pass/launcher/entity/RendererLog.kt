/*
 * A log entry that passes its action to LogData and keeps a map of string parameters.
 */
package com.lanretix.pass.launcher.entity

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData

class RendererLog(action: LogAction, val params: Map<String, String>): LogData(action)
