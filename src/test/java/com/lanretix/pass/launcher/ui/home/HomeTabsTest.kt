package com.lanretix.pass.launcher.ui.home

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.databinding.ViewDataBinding
import androidx.media3.exoplayer.ExoPlayer
import app.databinding.TabListRowBinding3
import app.databinding.TabListRowVideoBindingBase
import com.lanretix.pass.launcher.entity.ArticleVideoAutoPlaySettingType
import com.lanretix.pass.launcher.repository.DeviceDataRepository
import kotlinx.coroutines.runBlocking
import com.lanretix.pass.launcher.AppStart
import com.lanretix.pass.launcher.AppTestRunner
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.entity.ListItem
import com.lanretix.pass.launcher.ui.articleDetail.ArticleDetailFragment
import com.lanretix.pass.launcher.ui.tab.TabFragment
import com.lanretix.pass.launcher.ui.tab.TabListAdapter
import com.lanretix.pass.launcher.ui.webview.PlainWebViewFragment
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowView
import org.robolectric.util.ReflectionHelpers

/**
 * Home's tab lists: the first tab pages on through GET /v1/tab/1's next_page_token as it is scrolled to its end;
 * the bottom navigation's Video item shows the video tab (1050) with its videos; the tab strip and a swipe open
 * the other tabs (logged), Home tapped again scrolls back to the top, a pull reloads the tab; tab 3's feature,
 * notice and web-view cells (data.json's tab items) and what a click on them opens.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeTabsTest {

    private val server = AppStart.server()

    @After
    fun tearDown() {
        server.shutdown()
        ShadowView.setUseRealViewAnimations(false)
    }

    /** The shown tab list (the pager's current page, at the screen's left edge) and the ids of the articles its adapter holds. */
    private fun shownList(root: View) = AppStart.views(root).filterIsInstance<RecyclerView>()
        .firstOrNull { it.isShown && it.adapter is TabListAdapter && IntArray(2).also(it::getLocationOnScreen)[0] == 0 }

    private fun articleIds(list: RecyclerView?) = (list?.adapter as? TabListAdapter)?.let { a ->
        (0 until a.itemCount).mapNotNull { (a.getItem(it).listItem as? ListItem.ArticleListItem)?.content?.id }
    }.orEmpty()

    /** The next_page_token of each GET /v1/tab/{tab} the server got, in order ("-" for none); [log] keeps every "path token". */
    private fun tokens(log: MutableList<String>, tab: Int): List<String> {
        while (log.size < server.requestCount) log += server.takeRequest().requestUrl!!.let { "${it.encodedPath} ${it.queryParameter("next_page_token") ?: "-"}" }
        return log.filter { it.startsWith("/v1/tab/$tab ") }.map { it.substringAfter(' ') }
    }

    /** A finger drawn across [view] from (x0, y0) to (x1, y1) in 10 moves, 10 ms apart. */
    private fun drag(view: View, x0: Float, y0: Float, x1: Float, y1: Float) {
        val t = SystemClock.uptimeMillis()
        fun touch(action: Int, i: Int) = MotionEvent.obtain(t, t + 10L * i, action, x0 + (x1 - x0) * minOf(i, 10) / 10, y0 + (y1 - y0) * minOf(i, 10) / 10, 0)
            .also { view.dispatchTouchEvent(it); it.recycle() }
        touch(MotionEvent.ACTION_DOWN, 0)
        (1..10).forEach { touch(MotionEvent.ACTION_MOVE, it) }
        touch(MotionEvent.ACTION_UP, 11)
    }

    private fun home(activity: com.lanretix.pass.launcher.Launch): HomeFragment {
        fun home() = activity.supportFragmentManager.findFragmentByTag("home") as? HomeFragment
        assertTrue(AppStart.await(40_000) { home()?.binding?.viewPager?.adapter != null && home()!!.isResumed })
        return home()!!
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

    /**
     * The video tab (1050) lists its videos. With autoplay allowed (the default) each auto-play row's media3 player takes
     * its video in place of the thumbnail, and once the user's scroll settles the first fully shown row plays; with
     * autoplay off the auto-play row keeps its thumbnail and nothing plays.
     */
    @Test
    fun videoTabPlaysItsVideosByTheAutoPlaySetting() {
        lateinit var activity: com.lanretix.pass.launcher.Launch
        fun videoTab(): RecyclerView {
            activity = AppStart.launch().get()
            val root = activity.window.decorView
            home(activity)
            activity.binding.bottomNavigation.selectedItemId = R.id.video_button
            assertTrue(articleIds(shownList(root)).toString(), AppStart.await { AppStart.frame(activity); articleIds(shownList(root)) == listOf(107L, 108L, 109L) })
            return shownList(root)!!
        }
        fun RecyclerView.row(id: Long): ViewDataBinding {
            val adapter = adapter as TabListAdapter
            val position = (0 until adapter.itemCount).first { (adapter.getItem(it).listItem as? ListItem.ArticleListItem)?.content?.id == id }
            // The user scrolls to the row, and the scroll settles.
            scrollToPosition(position)
            AppStart.frame(activity)
            drag(this, width / 2f, 300f, width / 2f, 200f)
            repeat(5) { AppStart.frame(activity) }
            return ReflectionHelpers.getField(findViewHolderForAdapterPosition(position)!!, "binding")
        }
        fun ExoPlayer?.uri() = this?.currentMediaItem?.localConfiguration?.uri?.toString()
        var list = videoTab()
        val large = list.row(108) as TabListRowVideoBindingBase
        assertEquals(server.url("/videos/108.m3u8").toString(), large.listVideoView.exoPLayer.uri())
        assertEquals(View.INVISIBLE, large.imageUrl.visibility)
        val rewritten = list.row(109) as TabListRowBinding3
        assertEquals(server.url("/videos/109.mp4").toString(), rewritten.videoView.exoPLayer.uri())
        assertTrue(rewritten.videoView.exoPLayer!!.playWhenReady)

        runBlocking { AppStart.single<DeviceDataRepository>("DeviceDataRepositoryProvider").saveVideoAutoPlaySetting(ArticleVideoAutoPlaySettingType.AUTO_PLAY_OFF) }
        list = videoTab()
        val thumbnailOnly = list.row(108) as TabListRowVideoBindingBase
        assertEquals(null, thumbnailOnly.listVideoView.exoPLayer)
        assertEquals(View.VISIBLE, thumbnailOnly.imageUrl.visibility)
        assertEquals(false, (list.row(109) as TabListRowBinding3).videoView.exoPLayer?.playWhenReady)
    }

    @Test
    fun tabStripAndSwipeOpenTabsAndHomeScrollsToTop() {
        val activity = AppStart.launch().get()
        val root = activity.window.decorView
        val home = home(activity)
        fun first() = (shownList(root)?.layoutManager as LinearLayoutManager?)?.findFirstVisibleItemPosition() ?: -1
        // Tab 1 scrolled down; Home tapped again in the bottom navigation brings its list back to the top.
        assertTrue(AppStart.await { AppStart.frame(activity); shownList(root)?.let { it.scrollToPosition(it.adapter!!.itemCount - 1) }; first() > 0 })
        activity.binding.bottomNavigation.selectedItemId = R.id.home_button
        assertTrue(AppStart.await { AppStart.frame(activity); first() == 0 })
        // A tap on the tab strip's second tab shows tab 2's list, a swipe to the left the third's.
        home.binding.tabLayout.getTabAt(1)!!.view.performClick()
        assertTrue(AppStart.await { AppStart.frame(activity); articleIds(shownList(root)) == listOf(103L, 104L, 106L) })
        val pager = home.binding.viewPager
        drag(pager, pager.width * 0.8f, pager.height / 2f, pager.width * 0.1f, pager.height / 2f)
        assertTrue(AppStart.await { AppStart.frame(activity); articleIds(shownList(root)) == listOf(102L, 105L) })
        // Each change is logged as the tap or the swipe it was (Kinesis, sent a second after the last record).
        fun logged() = server.kinesisRecords().map(::JSONObject).filter { it.getString("action") in setOf("tab_click", "tab_swipe") }
            .map { r -> r.getJSONObject("data").let { "${r.getString("action")} ${it.getString("from_location")}>${it.getString("to_location")}" } }
        assertTrue(server.kinesisRecords().toString(), AppStart.await { AppStart.frame(activity); logged() == listOf("tab_click tab:1>tab:2", "tab_swipe tab:2>tab:3") })
    }

    @Test
    fun pullReloadsTheTab() {
        val activity = AppStart.launch().get()
        val root = activity.window.decorView
        val log = mutableListOf<String>()
        // Tab 1's first page shown (its dashboard above).
        assertTrue(AppStart.await(40_000) { AppStart.frame(activity); articleIds(shownList(root)).take(3) == (101L..103L).toList() })
        // A pull while a next page loads is dropped (TabViewModel.refreshItems), so the paging settles first.
        val tab = { FragmentManager.findFragment<TabFragment>(shownList(root)!!) }
        var seen = -1
        assertTrue(AppStart.await { AppStart.frame(activity); val n = tokens(log, 1).size; (n == seen && tab().viewModel.isLoading.value == false).also { seen = n } })
        val loads = tokens(log, 1).size
        val refresh = shownList(root)!!.parent as SwipeRefreshLayout
        // The spinner's end (View.onAnimationEnd) starts the refresh: Robolectric's own view animations never call it,
        // real ones do as the frames draw, on the drawing time a device's frame sets (the host's frames leave it at 0).
        ShadowView.setUseRealViewAnimations(true)
        drag(refresh, refresh.width / 2f, 50f, refresh.width / 2f, 850f)
        // The pull asks for the tab's first page again (no token), and the list shows it.
        val attachInfo = ReflectionHelpers.getField<Any>(root, "mAttachInfo")
        assertTrue(tokens(log, 1).toString(), AppStart.await {
            ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis()); AppStart.frame(activity)
            tokens(log, 1).drop(loads).take(1) == listOf("") && !refresh.isRefreshing && articleIds(shownList(root)).take(3) == (101L..103L).toList()
        })
    }

    @Test
    fun thirdTabShowsFeatureNoticeAndWebViewCells() {
        val activity = AppStart.launch().get()
        val root = activity.window.decorView
        val fm = activity.supportFragmentManager
        val log = mutableListOf<String>()
        home(activity).binding.tabLayout.getTabAt(2)!!.view.performClick()
        // Tab 3's first page: a feature, a notice (of the notices item) and a web-view cell above its articles.
        fun row(type: String) = shownList(root)?.let { list ->
            list.children.firstOrNull { (list.adapter as TabListAdapter).getItem(list.getChildAdapterPosition(it)).listItem?.javaClass?.simpleName == type }
        }
        val types = listOf("FeatureListItem", "NoticeItem", "WebViewCellItem")
        assertTrue(AppStart.await { AppStart.frame(activity); types.all { row(it) != null } })
        assertTrue("特集: 冬のスポーツ" in AppStart.visibleTexts(row("NoticeItem")!!))
        val cell = AppStart.views(row("WebViewCellItem")!!).filterIsInstance<WebView>().single()
        assertEquals(server.url("/pages/cell-33.html"), shadowOf(cell).lastLoadedUrl)
        // The notice opens its carrot://article/105, the feature its carrot://feature?url= in the in-app WebView.
        assertTrue(row("NoticeItem")!!.performClick())
        assertTrue(AppStart.await { fm.findFragmentById(R.id.contentContainer) is ArticleDetailFragment && "/v1/article/105 -" in log.also { tokens(it, 0) } })
        // Back on Home, the third tab tapped again (its list back at the top).
        fm.popBackStack()
        assertTrue(AppStart.await { fm.findFragmentById(R.id.contentContainer) == null })
        home(activity).binding.tabLayout.getTabAt(2)!!.view.performClick()
        assertTrue(AppStart.await { AppStart.frame(activity); row("FeatureListItem") != null })
        assertTrue(row("FeatureListItem")!!.performClick())
        assertTrue(AppStart.await {
            fm.findFragmentById(R.id.contentContainer) is PlainWebViewFragment &&
                AppStart.views(root).filterIsInstance<WebView>().any { shadowOf(it).lastLoadedUrl == server.url("/pages/feature-31.html") }
        })
        // The clicked notice (hidden on click) is read: the tab's next load leaves it out.
        val next = AppStart.launch().get()
        home(next).binding.tabLayout.getTabAt(2)!!.view.performClick()
        fun rows() = (shownList(next.window.decorView)?.adapter as? TabListAdapter)?.let { a -> (0 until a.itemCount).map { a.getItem(it).listItem?.javaClass?.simpleName } }.orEmpty()
        assertTrue(AppStart.await { AppStart.frame(next); "FeatureListItem" in rows() })
        assertTrue(rows().toString(), "NoticeItem" !in rows())
    }
}
