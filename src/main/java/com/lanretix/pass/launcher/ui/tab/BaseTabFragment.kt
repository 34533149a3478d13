package com.lanretix.pass.launcher.ui.tab

import com.lanretix.pass.launcher.entity.Tab
import com.lanretix.pass.launcher.ui.BaseFragment2
import com.lanretix.pass.launcher.ui.BaseViewModel

/**
 * This is the contract TabPagerAdapter uses to send hide, read-state and refresh actions to every
 * tab page.
 */
abstract class BaseTabFragment<VM : BaseViewModel> : BaseFragment2<VM>() {
    /**
     * タブを取得する
     */
    abstract fun getTab(): Tab

    /**
     * 広告を非表示にする
     * @param advId 非表示にする広告ID
     */
    abstract fun hideAd(advId: String)

    /**
     * 記事を既読/未読にする
     * @param contentId 既読/未読とする記事ID
     * @param isArticleRead true:既読, false:未読
     */
    abstract fun setArticleRead(contentId: Long, isArticleRead: Boolean)

    /**
     * データ、レイアウト変更を通知する
     */
    abstract fun refresh()
}
