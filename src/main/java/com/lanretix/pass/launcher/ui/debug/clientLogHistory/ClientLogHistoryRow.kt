/*
 * Draws one log entry as a full-width column whose only content is the entry's log message, and
 * tapping anywhere in it passes that same entry object to the callback.
 */
package com.lanretix.pass.launcher.ui.debug.clientLogHistory

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanretix.pass.launcher.entity.ClientLogHistoryContract.ClientLogHistoryRow.ClientLogEntryRow
import com.lanretix.pass.launcher.ui.composable.ColorPalette

@Composable
fun ClientLogHistoryRow(
    clientLogHistoryRow: ClientLogEntryRow,
    onClickRow: ((ClientLogEntryRow) -> Unit)
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClickRow(clientLogHistoryRow) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier.padding(8.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // Padding is applied on both the Box and the Text, so the message sits 16 dp in from
            // each edge of the row.
            Text(
                modifier = Modifier.padding(8.dp),
                text = clientLogHistoryRow.logMessage,
                color = ColorPalette.debugClientLogHistoryRowText
            )
        }
    }
}
