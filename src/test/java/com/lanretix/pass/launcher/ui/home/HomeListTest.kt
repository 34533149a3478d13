package com.lanretix.pass.launcher.ui.home

import android.graphics.Bitmap
import android.graphics.Canvas
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.lanretix.pass.launcher.AppStart
import com.lanretix.pass.launcher.AppTestRunner
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.db.dao.ArticleDao
import com.lanretix.pass.launcher.ui.articleDetail.ArticleDetailFragment
import com.lanretix.pass.launcher.ui.articleSearch.ArticleSearchFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Home's search bar opens the article search, and Home's first tab lists the articles of the server's GET /v1/tab/1;
 * a click on one opens its detail, which keeps the article as read once its page has loaded.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeListTest {

    private val server = AppStart.server()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun firstTabListsTheServersArticles() {
        val activity = AppStart.launch().get()
        val root = activity.window.decorView
        val title = "東京で初雪 平年より早く観測" // article 101, first of tab 1 in data.json
        // The list sits in an AndroidView of Compose, which lays its views out when drawn; the host draws
        // no frames, so each check draws the screen, as a device's next frame would.
        val canvas = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
        // A row is a RecyclerView child that draws its texts with Compose.
        fun row() = AppStart.views(root).firstOrNull { it.parent is RecyclerView && it.isShown && title in AppStart.composeTexts(it) }
        val shown = AppStart.await { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); root.draw(canvas); row() != null }
        assertTrue(AppStart.composeTexts(root).toString(), shown)
        val requests = (1..server.requestCount).map { server.takeRequest().let { "${it.method} ${it.requestUrl!!.encodedPath}" } }
        assertTrue(requests.toString(), "GET /v1/tab/1" in requests)
        // A click on the row opens its article.
        assertTrue(row()!!.performClick())
        assertTrue(AppStart.await { activity.supportFragmentManager.findFragmentById(R.id.contentContainer) is ArticleDetailFragment })
        // Its page loaded (the test reports the finish, as a device's WebView does), it is kept as read under its id.
        fun page() = AppStart.views(root).filterIsInstance<WebView>().firstOrNull { shadowOf(it).lastLoadDataWithBaseURL != null }
        assertTrue(AppStart.await { page() != null })
        page()!!.let { shadowOf(it).webViewClient.onPageFinished(it, it.url) }
        val dao = AppStart.single<ArticleDao>("ArticleDaoProvider")
        AppStart.await(2_000) { runBlocking { dao.count() } > 0 }
        assertEquals(listOf(101L), runBlocking { dao.getAll() }.map { it.id })
    }

    @Test
    fun searchBarOpensArticleSearch() {
        val activity = AppStart.launch().get()
        fun home() = activity.supportFragmentManager.findFragmentByTag("home") as? HomeFragment
        assertTrue(AppStart.await { home()?.view != null })
        home()!!.binding.searchBarBinding.mTextView.performClick()
        assertTrue(AppStart.await { activity.supportFragmentManager.fragments.any { it is ArticleSearchFragment } })
    }
}
