package com.lanretix.pass.launcher.ui.articleDetail

import android.view.View
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import com.lanretix.pass.launcher.AppStart
import com.lanretix.pass.launcher.AppTestRunner
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.preference.WeatherPreferenceKey
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Before
import androidx.compose.ui.semantics.SemanticsNode
import com.lanretix.pass.launcher.Launch
import kotlin.math.roundToInt
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * Article detail's bottom bar: the font-size menu sets the page's size and keeps it for the next article; the home
 * button returns to Home.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ArticleDetailTest {

    private val server = AppStart.server()

    @After
    fun tearDown() = server.shutdown()

    private val requests = mutableListOf<RecordedRequest>()

    private fun paths(): List<String> {
        while (requests.size < server.requestCount) requests += server.takeRequest()
        return requests.map { "${it.method} ${it.path}" }
    }

    /** Article 102 opened by its link, its page loaded; the bottom bar's clickable nodes, left to right. */
    private fun openArticle(activity: Launch): List<SemanticsNode> {
        val root: View = activity.window.decorView
        fun page() = AppStart.views(root).filterIsInstance<WebView>().firstOrNull { shadowOf(it).lastLoadDataWithBaseURL != null }
        assertTrue(AppStart.await { activity.supportFragmentManager.findFragmentById(R.id.contentContainer) is ArticleDetailFragment && page() != null })
        // A device's WebView reports the page finished (the loading spinner goes); the host's does not, so the test does.
        page()!!.let { shadowOf(it).webViewClient.onPageFinished(it, it.url) }
        AppStart.frame(activity)
        val bottom = AppStart.composeNodes(root).filter { SemanticsActions.OnClick in it.config }.maxOf { it.boundsInRoot.bottom }
        return AppStart.composeNodes(root).filter { SemanticsActions.OnClick in it.config && it.boundsInRoot.bottom == bottom }.sortedBy { it.boundsInRoot.left }
    }

    /**
     * The menu and the new page's spinner animate as long as they show, and the host's idle runs each frame's next one
     * at once: frames until [done], the clock moved on 16 ms each, one frame per 16 ms as on a device.
     */
    private fun frames(activity: Launch, done: () -> Boolean): Boolean {
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16))
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) { AppStart.frame(activity); Thread.sleep(50) }
        return done()
    }

    @Test
    fun fontSizeMenuSetsThePageSizeAndKeepsIt() {
        val activity = AppStart.launch("carrot://article/102").get()
        openArticle(activity).last().config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(frames(activity) { AppStart.windows().any { "特大" in AppStart.composeTexts(it) } })
        AppStart.click(AppStart.windows().last { "特大" in AppStart.composeTexts(it) }, "特大")
        fun page() = AppStart.views(activity.window.decorView).filterIsInstance<WebView>().first { shadowOf(it).lastLoadDataWithBaseURL != null }
        assertTrue(frames(activity) { shadowOf(page()).lastEvaluatedJavascript == "javascript:Carrot.setBaseFontSize('extra_large')" })
        // The size is kept: the next article's page is fetched in it.
        val next = AppStart.launch("carrot://article/101").get()
        assertTrue(paths().toString(), frames(next) { "GET /articles/101.html?font_size=extra_large" in paths() })
    }

    @Test
    fun homeButtonReturnsHome() {
        val activity = AppStart.launch("carrot://article/102").get()
        openArticle(activity).single { it.boundsInRoot.center.x.roundToInt() == activity.window.decorView.width / 2 }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(AppStart.await { activity.supportFragmentManager.findFragmentById(R.id.contentContainer) !is ArticleDetailFragment && activity.supportFragmentManager.findFragmentByTag("home")?.isVisible == true })
    }

    @Before
    fun agreed() {
        runBlocking { AppStart.settings().putBoolean(WeatherPreferenceKey.agree_for_terms, true) }
    }
}
