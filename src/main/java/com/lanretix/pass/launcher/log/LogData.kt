/*
 * Open base for log payloads, each tagged with its LogAction.
 */
package com.lanretix.pass.launcher.log

@Suppress("SpellCheckingInspection")
open class LogData(val action : LogAction)
