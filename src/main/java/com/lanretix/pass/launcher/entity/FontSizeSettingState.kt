package com.lanretix.pass.launcher.entity

/**
 * One stop of the font size slider (value range 0 to 1, four stops). displayValue is the stop's
 * position; minValue to maxValue is the part of the track that snaps to it.
 */
enum class FontSizeSettingState(
    val articleDetailFontSize: ArticleDetailFontSize,
    val displayValue: Float,
    val minValue: Float,
    val maxValue: Float
) {
    SMALL(ArticleDetailFontSize.SMALL, 0f, 0f, 1f / 6),
    REGULAR(ArticleDetailFontSize.REGULAR, 1f / 3, 1f / 6, 1f / 2),
    LARGE(ArticleDetailFontSize.LARGE, 2f / 3, 1f / 2, 5f / 6),
    EXTRA_LARGE(ArticleDetailFontSize.EXTRA_LARGE, 1f, 5f / 6, 1f)
}
