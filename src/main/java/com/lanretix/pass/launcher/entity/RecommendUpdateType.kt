/*
 * Picks a recommended update style from an abValue integer.
 */
package com.lanretix.pass.launcher.entity

enum class RecommendUpdateType(val value: Int) {
    Dialog(0),
    FlexibleUpdate(1);

    companion object {
        fun getType(
            abValue: Int
        ): RecommendUpdateType {
            // Unmatched values such as 2 fall back to Dialog, the same result as 0.
            return values().find { it.value == abValue } ?: Dialog
        }
    }
}
