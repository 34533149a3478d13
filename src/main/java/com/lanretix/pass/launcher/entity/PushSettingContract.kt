/*
 * Groups the row and error types for push settings: a sealed hierarchy of section rows and toggle
 * rows, plus two singleton error cases.
 */
package com.lanretix.pass.launcher.entity

class PushSettingContract {

    sealed class PushSettingRow {
        data class SectionRow(val title: Int): PushSettingRow()

        data class SettingRow(
            val type: Type,
            val title: Int,
            val isEnabled: Boolean
        ) : PushSettingRow() {
            /**
             * Five entries, named like the five flags of PushSetting.
             */
            enum class Type {
                Morning,
                Noon,
                Evening,
                Night,
                Breaking,
            }
        }
    }

    sealed class Error {
        /**
         * Singletons, so identity comparison is enough to tell the two cases apart.
         */
        object Fetch: Error()
        object Update: Error()
    }
}
