/*
 * Row type for a client log list; each row carries one message string.
 */
package com.lanretix.pass.launcher.entity

class ClientLogHistoryContract {
    sealed class ClientLogHistoryRow {
        data class ClientLogEntryRow(val logMessage: String) : ClientLogHistoryRow()
    }
}
