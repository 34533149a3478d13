/*
 * Supplies one fragment per tab to a ViewPager and keeps the fragments it creates in a map keyed
 * by tab id. When a tab has no map entry, it falls back to a matching fragment the FragmentManager
 * already holds. The broadcast methods (hide ad, mark article read, refresh) and attach/detach act
 * on the map's fragments, or on every tab fragment in the manager when the map is empty. Only the
 * current page is resumed; the other pages stay at most started.
 */
package com.lanretix.pass.launcher.ui.tab

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.lanretix.pass.launcher.entity.Tab
import com.lanretix.pass.launcher.util.PreferenceKey

/**
 * ViewPagerのAdapter。
 * ViewPagerと連動してPagerアイテムの表示状態を管理する
 *
 * @param fm FragmentManager
 */
class TabPagerAdapter(
    private val fm: FragmentManager,
    private val tabs: List<Tab> = emptyList()
) : FragmentPagerAdapter(
    fm,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {

    override fun getCount(): Int {
        return tabs.size
    }

    override fun getItemPosition(tmpFragment: Any): Int {
        // 常に必ずrecreateするため"notifyDataSetChanged()"が効くようになる。
        return POSITION_NONE
    }

    /**
     * The preference is written on every title lookup, so the stored name is the last title the
     * pager asked for, not necessarily the selected tab.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return tabs[position].let {
            // 最後に表示したタブ名を保持する
            PreferenceKey.LAST_UPPER_TAB.setObjectValue(it.name)
            it.name
        }
    }

    override fun getItem(position: Int): Fragment {
        val tab = tabs[position]
        // Lookup order is the adapter's map first, then a tab fragment already in the manager with
        // the same tab id, such as one restored after recreation, then a new fragment that is
        // added to the map. A fragment found in the manager is returned but not stored in the map.
        return fragmentsForId[tab.id]
            ?: fm.fragments.filterIsInstance<BaseTabFragment<*>>().find {
                it.getTab().id == tab.id
            }
            ?: TabFragment.newInstance(tab).also {
                fragmentsForId[tab.id] = it
            }
    }

    override fun getItemId(position: Int): Long {
        // Tab ids serve as item ids, so the pager tags and reuses fragments by tab rather than by
        // position.
        return tabs[position].id.toLong()
    }

    fun getTabAt(position: Int): Tab {
        return tabs[position]
    }

    fun findPositionById(id: Int): Int? {
        // Scans the tabs in order and returns the first index whose id matches, or null when no
        // tab has that id.
        for (i in tabs.indices) {
            if (tabs[i].id == id) {
                return i
            }
        }
        return null
    }

    /**
     * タブリスト上の広告を非表示にする
     * @param hideAdId 非表示にする広告ID
     */
    fun hideAd(hideAdId: String) {
        performAction {
            hideAd(hideAdId)
        }
    }

    /**
     * タブリスト上の記事を既読/未読にする
     * @param articleId 既読/未読にする記事ID
     * @param isArticleRead true:既読, false:未読
     */
    fun setArticleRead(
        articleId: Long,
        isArticleRead: Boolean
    ) {
        performAction {
            setArticleRead(
                articleId,
                isArticleRead
            )
        }
    }

    /**
     * 表示されている全てのfragmentを更新する
     */
    fun refreshAll() {
        performAction {
            refresh()
        }
    }

    /**
     * fragmentをattach/detachする
     * @param attached true:attach, false:detach
     */
    fun setFragmentsAttached(attached: Boolean) {
        fm.beginTransaction().apply {
            // Uses the same selection as performAction. The transaction commits synchronously and
            // is allowed even after state has been saved.
            if (fragmentsForId.isEmpty()) {
                fm.fragments.filterIsInstance<BaseTabFragment<*>>()
            } else {
                fragmentsForId.values
            }.forEach {
                if (attached) {
                    attach(it)
                } else {
                    detach(it)
                }
            }
        }.commitNowAllowingStateLoss()
    }

    private fun performAction(
        action: BaseTabFragment<*>.() -> Unit
    ) {
        // Once the map has any entry, fragments that exist only in the manager are skipped.
        if (fragmentsForId.isEmpty()) {
            fm.fragments.forEach {
                if (it is BaseTabFragment<*>) {
                    it.action()
                }
            }
        } else {
            fragmentsForId.forEach { it.value.action() }
        }
    }

    // タブIDとfragmentの関連付け情報。
    private val fragmentsForId = HashMap<Int, BaseTabFragment<*>>()
}
