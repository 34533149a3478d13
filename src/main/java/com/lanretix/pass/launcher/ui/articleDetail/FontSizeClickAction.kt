/*
 * Binds one font size to the menu click handler, so each invocation of this no-argument callback
 * reports that size to onClickMenu.
 */
package com.lanretix.pass.launcher.ui.articleDetail

import com.lanretix.pass.launcher.entity.ArticleDetailFontSize

internal class FontSizeClickAction(
    private val onClickMenu: (ArticleDetailFontSize) -> Unit,
    private val fontSize: ArticleDetailFontSize
) : () -> Unit {
    override fun invoke() {
        onClickMenu(fontSize)
    }
}
