/*
 * Holds the debug log screen's state: the current filter text, the rows built from LogCache, and
 * the message text of the last tapped entry. Filter edits only update filterText, and the
 * fragment's observer then calls loadHistory. That call fetches the matching logs and
 * pretty-prints each one that parses as a JSON object.
 */
package com.lanretix.pass.launcher.ui.debug.clientLog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanretix.pass.launcher.entity.ClientLogHistoryContract.ClientLogHistoryRow
import com.lanretix.pass.launcher.entity.ClientLogHistoryContract.ClientLogHistoryRow.ClientLogEntryRow
import com.lanretix.pass.launcher.log.LogCache
import com.lanretix.pass.launcher.ui.BaseViewModel
import org.json.JSONObject

internal class ClientLogHistoryViewModel : BaseViewModel() {
    override fun loadData() {
    }

    private val _filterText = MutableLiveData<String?>()
    val filterText: LiveData<String?> = _filterText

    private val _historyEntryRow = MutableLiveData<List<ClientLogHistoryRow>?>()
    val historyEntryRow: LiveData<List<ClientLogHistoryRow>?> = _historyEntryRow

    /**
     * Set only by onClickHistory, with the message text of the tapped entry row.
     */
    val copyOnClipboardEvent = MutableLiveData<String>()

    override fun onCleared() {
        // ViewModel終了時には何もしない
    }

    fun onChangeFilterText(text: String) {
        // Setting the value does not reload anything here; the reload happens in the fragment's
        // filterText observer.
        _filterText.value = text
    }

    fun onClickHistory(row: ClientLogHistoryRow) {
        // Rows of any other ClientLogHistoryRow type are ignored, so tapping them copies nothing.
        if (row is ClientLogEntryRow) {
            copyOnClipboardEvent.value = row.logMessage
        }
    }

    fun loadHistory(filter: String = "") {
        _historyEntryRow.value = buildHistoryRows(filter)
    }

    private fun buildHistoryRows(filter: String): List<ClientLogHistoryRow> {
        return LogCache.getInstance().getLogs(filter).map { logMessage ->
            val formattedLogMessage = try {
                // toString(4) indents each nesting level by four spaces. Input that is not a JSON
                // object, such as a plain text line or a JSON array, throws and falls through to
                // the catch.
                JSONObject(logMessage).toString(4)
            } catch (e: Exception) {
                // JSONとして整形できない場合は元の文字列のまま表示する
                logMessage
            }

            // The row keeps the formatted text, so a later copy takes the indented version rather
            // than the cached string.
            ClientLogEntryRow(logMessage = formattedLogMessage)
        }
    }
}
