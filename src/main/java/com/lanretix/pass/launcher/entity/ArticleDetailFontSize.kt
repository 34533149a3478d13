package com.lanretix.pass.launcher.entity

enum class ArticleDetailFontSize {
    SMALL,
    REGULAR,
    LARGE,
    EXTRA_LARGE;

    override fun toString(): String {
        return super.toString().lowercase()
    }

    companion object {
        /**
         * Matches lowercase names such as "extra_large"; null or unknown gives LARGE.
         */
        fun getEnum(name: String?): ArticleDetailFontSize {
            return values().find { it.toString() == name } ?: LARGE
        }
    }
}
