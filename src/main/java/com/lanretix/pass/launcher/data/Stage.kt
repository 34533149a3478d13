/*
 * Stage enum keyed by numeric id, mapping each value to an icon drawable and a label string; ids
 * with no match become unknown.
 */
package com.lanretix.pass.launcher.data

import com.lanretix.pass.launcher.R

enum class Stage(val id: Int) {
    regular(1),
    silver(2),
    gold(3),
    platinum(4),
    unknown(-1);

    companion object {
        /**
         * Builds a fresh id-to-stage map on each call: 3 gives gold, while 0 or 5 gives unknown.
         */
        fun fromInt(type: Int) = values().associateBy { it.id }[type] ?: unknown
    }

    /**
     * The when has no else branch, so a new constant needs a branch here and in
     * getStageStringResId.
     */
    fun getStageIconResId(): Int {
        return when(this) {
            regular -> R.drawable.ic_regular_stage
            silver -> R.drawable.ic_silver_stage
            gold -> R.drawable.ic_gold_stage
            platinum -> R.drawable.ic_platinum_stage
            unknown -> R.drawable.ic_error_stage
        }
    }

    fun getStageStringResId(): Int {
        return when(this) {
            regular -> R.string.regular_stage
            silver -> R.string.silver_stage
            gold -> R.string.gold_stage
            platinum -> R.string.platinum_stage
            unknown -> R.string.error_stage
        }
    }
}
