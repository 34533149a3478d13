package com.lanretix.pass.launcher.util

import java.util.Collections
import java.util.EnumMap

/**
 * Keys of values the UI keeps for the running process. TabPagerAdapter stores under
 * LAST_UPPER_TAB the name of the last tab whose title the pager asked for.
 */
enum class PreferenceKey {
    LAST_UPPER_TAB;

    /** Stores value under this key, replacing the one stored before. */
    fun setObjectValue(value: Any?) {
        VALUES[this] = value
    }

    private companion object {
        val VALUES: MutableMap<PreferenceKey, Any?> =
            Collections.synchronizedMap(EnumMap(PreferenceKey::class.java))
    }
}
