/*
 * Lists the article detail font sizes, each turned to and from its lowercase name.
 */
package com.lanretix.pass.launcher.data

enum class ArticleDetailFontSize {
    SMALL, REGULAR, LARGE, EXTRA_LARGE;

    companion object {
        /**
         * Matches against the lowercase toString, so "SMALL" is not found, and any unmatched name
         * gives LARGE.
         */
        fun getEnum(name: String): ArticleDetailFontSize {
            values().forEach {
                if (it.toString() == name) {
                    return it
                }
            }
            return LARGE
        }
    }

    override fun toString(): String {
        return super.toString().lowercase()
    }
}
