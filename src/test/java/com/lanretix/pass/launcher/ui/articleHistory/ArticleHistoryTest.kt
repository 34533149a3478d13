package com.lanretix.pass.launcher.ui.articleHistory

import android.view.View
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import com.lanretix.pass.launcher.AppStart
import com.lanretix.pass.launcher.AppTestRunner
import com.lanretix.pass.launcher.Launch
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.clickComposeText
import com.lanretix.pass.launcher.clickText
import com.lanretix.pass.launcher.db.dao.ArticleDao
import com.lanretix.pass.launcher.db.table.ArticleRead
import com.lanretix.pass.launcher.preference.WeatherPreferenceKey
import com.lanretix.pass.launcher.ui.articleDetail.ArticleDetailFragment
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.Date

/**
 * Article detail and the reading history: an article opened by its link shows its page and, once the page has
 * loaded, is kept as read in Room's article_read; the Menu's history lists the read articles through
 * GET /v1/articles?ids=, 30 at a time, newest first, and deletes one or them all.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ArticleHistoryTest {

    private val server = AppStart.server()

    @After
    fun tearDown() = server.shutdown()

    private val requests = mutableListOf<RecordedRequest>()

    /** The ids lists of the history's GET /v1/articles calls so far. */
    private fun idsAsked(): List<String> {
        while (requests.size < server.requestCount) requests += server.takeRequest()
        return requests.filter { it.requestUrl!!.encodedPath == "/v1/articles" }.map { it.requestUrl!!.queryParameter("ids")!! }
    }

    @Test
    fun articleReadIsListedInTheHistoryAndDeletedAll() {
        runBlocking { AppStart.settings().putBoolean(WeatherPreferenceKey.agree_for_terms, true) }
        val activity = AppStart.launch("carrot://article/102").get()
        val root: View = activity.window.decorView
        // The detail fetches the article by its id, then loads its page into a WebView.
        fun page() = AppStart.views(root).filterIsInstance<WebView>().firstOrNull { shadowOf(it).lastLoadDataWithBaseURL != null }
        assertTrue(AppStart.await { activity.supportFragmentManager.findFragmentById(R.id.contentContainer) is ArticleDetailFragment && page() != null })
        // A device's WebView reports the page finished; the host's does not, so the test does.
        page()!!.let { shadowOf(it).webViewClient.onPageFinished(it, it.url) }
        AppStart.await(1_000) { false }
        activity.onBackPressedDispatcher.onBackPressed()
        openHistory(activity)
        val title = "プロ野球 来季の日程が発表" // article 102 in data.json
        assertTrue(AppStart.await { AppStart.frame(activity); title in AppStart.composeTexts(root) })
        assertEquals(listOf("102"), idsAsked())

        clickComposeText(root, "delete")
        assertTrue(AppStart.await { AppStart.windows().any { "はい" in AppStart.composeTexts(it) } })
        AppStart.click(AppStart.windows().last { "はい" in AppStart.composeTexts(it) }, "はい")
        assertTrue(AppStart.await { AppStart.frame(activity); "記事が見つかりません" in AppStart.composeTexts(root) })
    }

    @Test
    @Config(qualifiers = "w360dp-h400dp-xhdpi")
    fun historyPagesThirtyAtATimeNewestFirst() {
        // 35 read articles: the server's 8 (101-108) newest, then 27 it no longer has (1-27).
        val dao = AppStart.single<ArticleDao>("ArticleDaoProvider")
        val ids = (101L..108L) + (1L..27L)
        runBlocking { ids.forEachIndexed { i, id -> dao.insert(ArticleRead(id, Date(1_000_000L - i), true)) } }
        runBlocking { AppStart.settings().putBoolean(WeatherPreferenceKey.agree_for_terms, true) }
        val activity = AppStart.launch().get()
        val root: View = activity.window.decorView
        openHistory(activity)
        assertTrue(AppStart.await { AppStart.frame(activity); "東京で初雪 平年より早く観測" in AppStart.composeTexts(root) })
        assertEquals(listOf(ids.take(30).joinToString(",")), idsAsked())
        // Scrolled to its last row, the list asks for the next page: the 5 oldest, none skipped.
        val paged = AppStart.await {
            AppStart.composeNodes(root).lastOrNull { SemanticsActions.ScrollBy in it.config }?.config?.get(SemanticsActions.ScrollBy)?.action?.invoke(0f, 2_000f)
            AppStart.frame(activity)
            idsAsked().size == 2
        }
        assertTrue(idsAsked().toString(), paged)
        assertEquals(ids.drop(30).joinToString(","), idsAsked()[1])
    }

    /** The Menu tab, then its history row. */
    @Test
    fun rowDeleteButtonRemovesThatArticleOnly() {
        val dao = AppStart.single<ArticleDao>("ArticleDaoProvider")
        runBlocking { listOf(101L, 102L).forEachIndexed { i, id -> dao.insert(ArticleRead(id, Date(1_000_000L - i), true)) } }
        runBlocking { AppStart.settings().putBoolean(WeatherPreferenceKey.agree_for_terms, true) }
        val activity = AppStart.launch().get()
        val root: View = activity.window.decorView
        openHistory(activity)
        val first = "東京で初雪 平年より早く観測"
        assertTrue(AppStart.await { AppStart.frame(activity); first in AppStart.composeTexts(root) })
        // The button under the newest row (a swipe uncovers it).
        clickComposeText(root, "削除")
        assertTrue(AppStart.await { AppStart.frame(activity); first !in AppStart.composeTexts(root) })
        assertTrue("プロ野球 来季の日程が発表" in AppStart.composeTexts(root))
    }

    private fun openHistory(activity: Launch) {
        activity.binding.bottomNavigation.selectedItemId = R.id.menu_button
        assertTrue(AppStart.await { activity.supportFragmentManager.findFragmentByTag("menu")?.isResumed == true })
        AppStart.clickText(activity.window.decorView, "記事閲覧履歴")
    }
}
