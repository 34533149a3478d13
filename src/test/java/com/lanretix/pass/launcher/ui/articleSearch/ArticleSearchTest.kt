package com.lanretix.pass.launcher.ui.articleSearch

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.recyclerview.widget.RecyclerView
import com.lanretix.pass.launcher.AppStart
import com.lanretix.pass.launcher.AppTestRunner
import com.lanretix.pass.launcher.Launch
import com.lanretix.pass.launcher.clickComposeText
import com.lanretix.pass.launcher.ui.home.HomeFragment
import com.lanretix.pass.launcher.preference.WeatherPreferenceKey
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The article search, opened from Home's search bar: typing asks GET /v1/articles/search/predict for
 * suggestions, the search key lists GET /v1/articles/search's results, and the words searched are kept in
 * Room's article_search_history, listed when the search opens, deleted one by one or all at once.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ArticleSearchTest {

    private var server = AppStart.server()

    @After
    fun tearDown() = server.shutdown()

    private lateinit var activity: Launch
    private val root: View get() = activity.window.decorView

    /** Opens the search from Home's search bar, starting the app first if needed. */
    private fun openSearch() {
        if (!::activity.isInitialized) {
            runBlocking { AppStart.settings().putBoolean(WeatherPreferenceKey.agree_for_terms, true) } // no first-start tutorial
            activity = AppStart.launch().get()
        }
        fun home() = activity.supportFragmentManager.findFragmentByTag("home") as? HomeFragment
        assertTrue(AppStart.await { home()?.isVisible == true })
        home()!!.binding.searchBarBinding.mTextView.performClick()
        assertTrue(AppStart.await { field() != null })
    }

    private fun back() {
        frames()
        // The app bar's back arrow: the leftmost button level with the field.
        val bar = field()!!.boundsInRoot
        AppStart.composeNodes(root).filter { SemanticsActions.OnClick in it.config && it.boundsInRoot.center.y in bar.top..bar.bottom }.minBy { it.boundsInRoot.left }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(AppStart.await { field() == null })
    }

    /** The search field: the node that takes text. */
    private fun field() = AppStart.composeNodes(root).firstOrNull { SemanticsActions.SetText in it.config }

    private fun type(text: String) {
        field()!!.config[SemanticsActions.RequestFocus].action!!.invoke()
        frames()
        // The field shows the view model's query, which follows the edits a moment later; a device's keyboard
        // types again what it lost, so the text is set until the field shows it.
        assertTrue(awaitDrawn { field()!!.config.getOrNull(SemanticsProperties.EditableText)?.text == text ||
            field()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text)) && false })
        frames()
    }

    /** Runs a few frames, as a device would between two touches. */
    private fun frames() {
        var n = 0
        awaitDrawn { ++n == 3 }
    }

    /** Types [word] and presses the search key, then waits until the server got the search. */
    private fun search(word: String) {
        val before = searches().size
        type(word)
        field()!!.config[SemanticsActions.OnImeAction].action!!.invoke()
        assertTrue(AppStart.await { searches().size > before })
    }

    private fun awaitShown(text: String) = awaitDrawn { text in AppStart.composeTexts(root) }

    /** Draws the screen each round, as a device's frames would, so that lists in Compose lay out their rows. */
    private fun awaitDrawn(millis: Long = 20_000, done: () -> Boolean): Boolean {
        val canvas = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
        return AppStart.await(millis) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); root.draw(canvas); done()
        }
    }

    /** The history words the candidate list shows, top to bottom. */
    private fun historyWords(): List<String> {
        val texts = AppStart.composeNodes(root).mapNotNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.let { n.boundsInRoot to it.joinToString() } }
        val header = texts.firstOrNull { it.second == "すべて消去" } ?: return emptyList()
        return texts.filter { it.first.top >= header.first.bottom }.sortedBy { it.first.top }.map { it.second }
    }

    private val requests = mutableListOf<HttpUrl>()

    private fun requests(): List<HttpUrl> {
        repeat(server.requestCount - requests.size) { requests += server.takeRequest().requestUrl!! }
        return requests
    }

    private fun searches() = requests().filter { it.encodedPath == "/v1/articles/search" }.map { it.queryParameter("query") }

    @Test
    fun suggestsSearchesAndKeepsTheWord() {
        openSearch()
        type("初雪")
        // The server's predictions: titles holding the word.
        assertTrue(AppStart.composeTexts(root).toString(), awaitShown("動画で見る 初雪の朝の東京"))
        assertTrue(requests().any { it.encodedPath == "/v1/articles/search/predict" && it.queryParameter("query") == "初雪" })
        search("初雪")
        val result = "東京で初雪 平年より早く観測" // article 101
        assertTrue(AppStart.composeTexts(root).toString(), awaitDrawn {
            AppStart.views(root).any { it.parent is RecyclerView && result in AppStart.composeTexts(it) }
        })
        // Opened again, the search lists the word in its history.
        back()
        openSearch()
        assertTrue(AppStart.composeTexts(root).toString(), awaitDrawn { historyWords() == listOf("初雪") })
        assertEquals(listOf("初雪"), searches())
    }

    @Test
    fun historyKeepsTheTenLatestWordsOnceEach() {
        openSearch()
        (1..11).forEach { search("雪$it") }
        search("雪5") // searched again: moves to the top, not stored twice
        search("") // an empty search is not stored
        back()
        openSearch()
        val expected = listOf("雪5", "雪11", "雪10", "雪9", "雪8", "雪7", "雪6", "雪4", "雪3", "雪2") // 雪1, the oldest, dropped
        assertTrue(AppStart.composeTexts(root).toString(), awaitDrawn { historyWords() == expected })
    }

    @Test
    fun deletesOneWordOrAll() {
        openSearch()
        listOf("雪", "雨", "晴れ").forEach { search(it) }
        back()
        openSearch()
        assertTrue(AppStart.composeTexts(root).toString(), awaitDrawn { historyWords() == listOf("晴れ", "雨", "雪") })
        // The row's delete mark: the other tap target on the row of 雨.
        val row = AppStart.composeNodes(root).first { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf("雨") }
        val mark = AppStart.composeNodes(root).first { it.id != row.id && SemanticsActions.OnClick in it.config && it.boundsInRoot.center.y == row.boundsInRoot.center.y }
        mark.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(AppStart.composeTexts(root).toString(), awaitDrawn { historyWords() == listOf("晴れ", "雪") })
        clickComposeText(root, "すべて消去")
        assertTrue(AppStart.await { ShadowDialog.getLatestDialog()?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppStart.composeTexts(root).toString(), awaitDrawn { "検索履歴" !in AppStart.composeTexts(root) })
        back()
        openSearch()
        awaitDrawn(2_000) { false }
        assertEquals(emptyList<String>(), historyWords())
    }

    /**
     * With pages of 10, a search's page reaches its ad row (after the 5th result): the search frame's list bid
     * (`GET /v3/list/bid`, frame `st-search`) gives it the served ad, shown with its title and sponsor; its
     * impression beacon fires once, and a tap opens the ad's URL.
     */
    @Test
    fun resultsShowTheListBidsAdAfterTheFifth() {
        server.shutdown()
        val data = File.createTempFile("data", ".json").apply { deleteOnExit() }
        data.writeText(File("stubs/server/data.json").readText().replace("\"page_size\": 3", "\"page_size\": 10"))
        System.setProperty("stubs.server.data", data.path)
        try { server = AppStart.server() } finally { System.clearProperty("stubs.server.data") }
        openSearch()
        search("の") // six titles hold it
        val ad = "冬のセール 最大50%オフ" // bid-1, the bid's best ad
        fun row() = AppStart.views(root).firstOrNull { it.parent is RecyclerView && it.isShown && ad in AppStart.visibleTexts(it) }
        assertTrue(AppStart.visibleTexts(root).toString(), awaitDrawn {
            AppStart.views(root).filterIsInstance<RecyclerView>().forEach { it.scrollBy(0, it.height) }; row() != null
        })
        assertTrue(AppStart.visibleTexts(row()!!).toString(), "カロットショップ" in AppStart.visibleTexts(row()!!))
        assertTrue(requests().toString(), requests().any { it.encodedPath == "/v3/list/bid" && it.queryParameter("frame_id") == "st-search" })
        assertTrue(AppStart.await { server.adBeacons().any { it.startsWith("imp bid_id=bid-1") } })
        awaitDrawn(1_000) { false } // shown again: no second beacon
        assertEquals(server.adBeacons().toString(), 1, server.adBeacons().count { it.startsWith("imp bid_id=bid-1") })
        row()!!.performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var url: String? = null
        assertTrue(AppStart.await { url = app.nextStartedActivity?.dataString; url != null })
        assertTrue(url, url!!.startsWith(server.url("/pages/ad-1.html")))
    }
}
