/*
 * Lists client log entries, one model per row with its position, pretty-printing each text as JSON
 * when it parses. rebuildRows replaces the list and requests a build, which runs buildModels; a
 * tap goes to onItemClick.
 */
package com.lanretix.pass.launcher.ui.debug.clientLog

import com.airbnb.epoxy.EpoxyController
import org.json.JSONObject
import views.ClientLogItemModel

class ClientLogHistoryController(
    private val viewModel: ClientLogHistoryViewModel
) : EpoxyController() {

    private var rows = listOf<ClientLogRow>()

    override fun buildModels() {
        rows.forEachIndexed { index, row ->
            when (row) {
                is ClientLogRow.ClientLogItemRow -> {
                    // JSONとして整形できない場合はそのまま表示する
                    val formatted = try {
                        // toString(4) indents by four spaces; a JSON array or plain text throws in
                        // the constructor and takes the catch path.
                        JSONObject(row.text()).toString(4)
                    } catch (e: Exception) {
                        row.text()
                    }
                    add(ClientLogItemModel().apply {
                        index(index)
                        text(formatted)
                        onClick { _ ->
                            viewModel.onItemClick(row)
                        }
                    })
                }
            }
        }
    }

    fun rebuildRows(newRows: List<ClientLogRow>) {
        rows = newRows
        requestModelBuild()
    }
}
