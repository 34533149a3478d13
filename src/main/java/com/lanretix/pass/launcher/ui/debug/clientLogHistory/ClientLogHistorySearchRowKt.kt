/*
 * Renders a full-width, single-line search field for the client log history debug screen and
 * passes each edit to the caller's callback. The field shows the caller's filter text, or an empty
 * field when that text is null. The caller owns the state and must pass the new text back in for
 * the field to change. The selection handle, selection highlight, cursor and focused underline all
 * use one orange color, picked for the current light or dark system theme.
 */
package com.lanretix.pass.launcher.ui.debug.clientLogHistory

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.lanretix.pass.launcher.ui.composable.ColorPalette
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.getColor

@Composable
fun ClientLogHistorySearchRow(filterText: String?, onChangeFilterText: (String) -> Unit) {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            val selectionColor = AppColor.AU_ORANGE_MONO
            // The handle uses the color at full opacity, and the highlight behind selected text
            // uses the same color at 0.4 alpha.
            val textSelectionColors = TextSelectionColors(
                handleColor = selectionColor.getColor(isSystemInDarkTheme()),
                backgroundColor = selectionColor.getColor(isSystemInDarkTheme()).copy(alpha = 0.4f)
            )
            // Providing these colors through the composition local makes the TextField below use
            // them instead of the theme's default selection colors.
            CompositionLocalProvider(LocalTextSelectionColors provides textSelectionColors) {
                // Besides singleLine, onValueChange removes every '\n' before calling back, so
                // pasted text with line breaks arrives as one line; for example, "a\nb" becomes
                // "ab".
                TextField(
                    value = filterText ?: "",
                    // line breaks are not allowed in the filter text
                    onValueChange = { text -> onChangeFilterText(text.filterNot { it == '\n' }) },
                    modifier = Modifier.fillMaxWidth().height(54.dp),
                    placeholder = { Text(text = "検索する", color = ColorPalette.debugClientLogHistorySearchUnfocusedIndicator) },
                    singleLine = true,
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = ColorPalette.debugClientLogHistorySearchText,
                        backgroundColor = Color.DarkGray,
                        cursorColor = AppColor.AU_ORANGE_MONO.getColor(isSystemInDarkTheme()),
                        focusedIndicatorColor = AppColor.AU_ORANGE_MONO.getColor(isSystemInDarkTheme()),
                        unfocusedIndicatorColor = ColorPalette.debugClientLogHistorySearchUnfocusedIndicator
                    )
                )
            }
        }
    }
}
