/*
 * Maps an abValue integer to a bottom toolbar variant, with DEFAULT as the fallback.
 */
package com.lanretix.pass.launcher.entity

enum class PushLpBottomToolbarType(private val abValue: Int) {
    DEFAULT(0),
    HOME_DOT(1),
    BUBBLE(2),
    ORANGE_BUTTON(3),
    BOOK_ICON(4);

    companion object {
        fun find(targetAbValue: Int): PushLpBottomToolbarType  {
            for (entry in values()) {
                if (entry.abValue == targetAbValue) {
                    return entry
                }
            }
            // Any unknown value, such as 7 or -1, gives DEFAULT, the same result as 0.
            return DEFAULT
        }
    }
}
