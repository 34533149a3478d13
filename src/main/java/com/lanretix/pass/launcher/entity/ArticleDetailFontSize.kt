/*
 * Lists the article font sizes, converts each to and from a lowercase name for storage, and maps
 * each to its menu string resource.
 */
package com.lanretix.pass.launcher.entity

import com.lanretix.pass.launcher.R

enum class ArticleDetailFontSize {
    SMALL,
    REGULAR,
    LARGE,
    EXTRA_LARGE;

    override fun toString(): String {
        return super.toString().lowercase()
    }

    companion object {
        fun getEnum(name: String?): ArticleDetailFontSize {
            // Matches against the lowercase toString, so "extra_large" gives EXTRA_LARGE. A null
            // name, or any unmatched one such as "EXTRA_LARGE", gives LARGE.
            return values().find { it.toString() == name } ?: LARGE
        }
    }

    /** Label of this size in the font size menu. */
    val textRes: Int
        get() = when (this) {
            SMALL -> R.string.article_font_size_small
            REGULAR -> R.string.article_font_size_regular
            LARGE -> R.string.article_font_size_large
            EXTRA_LARGE -> R.string.article_font_size_extra_large
        }
}
