package com.lanretix.pass.launcher.ui.home

import androidx.recyclerview.widget.RecyclerView
import com.lanretix.pass.launcher.AppStart
import com.lanretix.pass.launcher.AppTestRunner
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.entity.ListItem
import com.lanretix.pass.launcher.ui.tab.TabListAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Home's tab lists: the first tab pages on through GET /v1/tab/1's next_page_token as it is scrolled to its end;
 * the bottom navigation's Video item shows the video tab (1050) with its videos.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeTabsTest {

    private val server = AppStart.server()

    @After
    fun tearDown() = server.shutdown()

    /** The shown tab list (the pager's current page) and the ids of the articles its adapter holds. */
    private fun shownList(root: android.view.View) =
        AppStart.views(root).filterIsInstance<RecyclerView>().firstOrNull { it.isShown && it.adapter is TabListAdapter }

    private fun articleIds(list: RecyclerView?) = (list?.adapter as? TabListAdapter)?.let { a ->
        (0 until a.itemCount).mapNotNull { (a.getItem(it).listItem as? ListItem.ArticleListItem)?.content?.id }
    }.orEmpty()

    /** The next_page_token of each GET /v1/tab/{tab} the server got, in order ("-" for none). */
    private fun tokens(log: MutableList<String>, tab: Int): List<String> {
        while (log.size < server.requestCount) log += server.takeRequest().requestUrl!!.let { "${it.encodedPath} ${it.queryParameter("next_page_token") ?: "-"}" }
        return log.filter { it.startsWith("/v1/tab/$tab ") }.map { it.substringAfter(' ') }
    }

    @Test
    fun firstTabPagesOnToItsEnd() {
        val activity = AppStart.launch().get()
        val root = activity.window.decorView
        val log = mutableListOf<String>()
        // data.json: tab 1 holds articles 101..107, 3 a page; each scroll to the list's end asks for the next page.
        val all = (101L..107L).toList()
        val paged = AppStart.await(40_000) {
            AppStart.frame(activity)
            shownList(root)?.let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
            articleIds(shownList(root)) == all
        }
        assertTrue("${articleIds(shownList(root))} ${tokens(log, 1)} ${(shownList(root)?.adapter as? TabListAdapter)?.let { a -> (0 until a.itemCount).map { a.getItem(it).listItem?.javaClass?.simpleName } }}", paged)
        // The last page's token is "": further scrolls to the end ask no more.
        repeat(20) { AppStart.frame(activity); shownList(root)!!.let { it.scrollToPosition(it.adapter!!.itemCount - 1) } }
        assertEquals(listOf("", "3", "6"), tokens(log, 1))
        assertEquals(all, articleIds(shownList(root)))
    }

    @Test
    fun videoItemShowsTheVideoTab() {
        val activity = AppStart.launch().get()
        val root = activity.window.decorView
        fun home() = activity.supportFragmentManager.findFragmentByTag("home") as? HomeFragment
        assertTrue(AppStart.await(40_000) { home()?.binding?.viewPager?.adapter != null && home()!!.isResumed })
        activity.binding.bottomNavigation.selectedItemId = R.id.video_button
        assertTrue(articleIds(shownList(root)).toString(), AppStart.await { AppStart.frame(activity); articleIds(shownList(root)) == listOf(107L, 108L) })
        assertTrue(tokens(mutableListOf(), 1050).isNotEmpty())
    }
}
