/*
 * Debug log entry: action name, LogData payload, network and date text.
 */
package com.lanretix.pass.launcher.log

data class DebugLog(
    val action: String,
    val data : LogData,
    val network: String,
    val date: String
)
