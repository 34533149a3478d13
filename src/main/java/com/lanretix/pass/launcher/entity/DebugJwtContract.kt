/*
 * Models the rows of a JWT debug view as section headers and title-text items, where an item's
 * text may be null.
 */
package com.lanretix.pass.launcher.entity

class DebugJwtContract {
    sealed class DebugJwtRow {
        data class DebugJwtSection(
            val title: String
        ) : DebugJwtRow()

        data class DebugJwtItem(
            val title: String,
            val text: String?
        ) : DebugJwtRow()
    }
}
