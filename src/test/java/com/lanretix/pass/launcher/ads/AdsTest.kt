package com.lanretix.pass.launcher.ads

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AdItemBinding
import app.databinding.AdVideoFullScreenDialogBinding
import app.databinding.NormalVideoAdBinding
import com.lanretix.pass.launcher.AppStart
import com.lanretix.pass.launcher.AppTestRunner
import com.lanretix.pass.launcher.Launch
import com.lanretix.pass.launcher.entity.FullScreenBranodexVideoAd
import com.lanretix.pass.launcher.entity.FullScreenBranodexVideoAdResult
import com.lanretix.pass.launcher.ui.ad.video.BranodexAdVideoFullScreenDialog
import com.lanretix.pass.launcher.ui.tab.TabFragment
import com.lanretix.pass.launcher.preference.WeatherPreferenceKey
import com.lanretix.pass.launcher.repository.IdRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Ads: the ad SDK and its mediation set up at the start, the tab list's ad rows from the ad host's bid
 * (`GET /v3/list/bid` of the loopback server) with their beacons, their clicks and feedback, and the rules on when ads show.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AdsTest {

    private val server = AppStart.server()
    private val log = ArrayList<String>()

    @After
    fun tearDown() = server.shutdown()

    /** The requests the server got, as "METHOD path?query", oldest first. */
    private fun requests(): List<String> {
        while (log.size < server.requestCount) log += server.takeRequest().let { "${it.method} ${it.requestUrl!!.encodedPath}?${it.requestUrl!!.encodedQuery}" }
        return log
    }

    private fun bids() = requests().filter { it.startsWith("GET /v3/list/bid?") && "frame_id=st-tab%3A1&" in it }

    private lateinit var activity: Launch

    private fun start(): View {
        runBlocking { // no first-start tutorial, no tab tutorial overlay
            AppStart.settings().putBoolean(WeatherPreferenceKey.agree_for_terms, true)
            AppStart.settings().putBoolean(WeatherPreferenceKey.displayed_tab_tutorial, true)
        }
        activity = AppStart.launch().get()
        return activity.window.decorView
    }

    /** Draws [root] until a tab row shows [text] (the list lays its rows out when drawn); the row, or null. */
    private fun row(root: View, text: String): View? {
        val canvas = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
        fun find() = AppStart.views(root).firstOrNull { it.parent is RecyclerView && it.isShown && (text in AppStart.composeTexts(it) || text in AppStart.visibleTexts(it)) }
        AppStart.await { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); root.draw(canvas); find() != null }
        return find()
    }

    private val article = "東京で初雪 平年より早く観測" // first article of tab 1 in data.json
    private val ad = "冬のセール 最大50%オフ" // bid-1, the answer's best ad

    /** Job 1: the start initializes the ad SDK and asks the ad host for the feed's and the overlays' mediation ad units. */
    @Test
    fun startSetsUpAdsAndMediation() {
        start()
        assertTrue(requests().toString(), AppStart.await { requests().any { it.startsWith("GET /v3/mediation/adunits?") && "is_article_ad=false" in it } })
        assertTrue(requests().toString(), AppStart.await { requests().any { it.startsWith("GET /v3/mediation/adunits?") && "is_article_ad=true" in it } })
    }

    /** Job 2: the first tab bids for its ads and shows the answer's ads at their placements; each impression beacon fires once. */
    @Test
    fun tabShowsBidAdsWithImpressionsOnce() {
        val root = start()
        assertTrue(AppStart.composeTexts(root).toString(), row(root, ad) != null)
        assertEquals(1, bids().size)
        // The image ad (placement 2) and, below the fold under the dashboard, the carousel (placement 5, the video ad
        // left out: no video accepted).
        AppStart.views(root).filterIsInstance<RecyclerView>().first { it.isShown }.scrollBy(0, root.height / 2)
        assertTrue(AppStart.await { server.adBeacons().count { it.startsWith("imp bid_id=car-1") } == 1 })
        repeat(20) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); root.invalidate() } // rows shown again: no second beacon
        assertEquals(server.adBeacons().toString(), listOf(1, 1), listOf("bid-1", "car-1").map { id -> server.adBeacons().count { it.startsWith("imp bid_id=$id") } })
    }

    /**
     * Job 3: a tap on the image ad's row fires its click beacon (once, a second tap too) and opens the browser on the
     * ad's URL with its click id (the same for both taps) and the device's advertising id put in.
     */
    @Test
    fun adTapOpensBrowserWithClickBeaconOnce() {
        val root = start()
        val row = row(root, ad)!!
        runBlocking { AppStart.single<IdRepository>("IdRepositoryProvider").saveAdId("ad-id-1") } // as Play services' answer would
        repeat(2) { row.performClick() }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val urls = ArrayList<String>()
        assertTrue(AppStart.await { app.nextStartedActivity?.let { urls += "${it.action} ${it.dataString}" }; urls.size == 2 })
        val page = "android.intent.action.VIEW ${server.url("/pages/ad-1.html")}?click="
        assertTrue(urls.toString(), urls[0] == urls[1] && urls[0].startsWith(page) && Regex("[0-9a-f-]{36}&device=ad-id-1").matches(urls[0].removePrefix(page)))
        assertTrue(AppStart.await { server.adBeacons().any { it.startsWith("click bid_id=bid-1") } })
        repeat(20) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS) }
        assertEquals(server.adBeacons().toString(), listOf("click bid_id=bid-1&placement=2"), server.adBeacons().filter { it.startsWith("click ") })
    }

    /**
     * Job 4: the ad row's feedback control asks whether to hide the ad, then for a reason (the bid's reasons); the
     * chosen reason goes to the ad's feedback beacon, the sheet closes and the row is hidden.
     */
    @Test
    fun feedbackHidesTheAdRow() {
        val root = start()
        val row = row(root, ad)!!
        DataBindingUtil.getBinding<AdItemBinding>(row)!!.feedbackLayout.root.performClick()
        assertTrue(AppStart.await { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
        val confirm = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(listOf("この広告を非表示にする"), confirm.items.map { it.toString() })
        confirm.clickOnItem(0)
        fun sheet() = AppStart.windows().firstOrNull { it.isShown && "非表示の理由" in AppStart.composeTexts(it) }
        assertTrue(AppStart.await { AppStart.frame(activity); sheet() != null })
        assertTrue(AppStart.composeTexts(sheet()!!).toString(), AppStart.composeTexts(sheet()!!).containsAll(listOf("興味がない", "不快な内容")))
        assertTrue(AppStart.click(sheet()!!, "興味がない"))
        assertTrue(AppStart.await { AppStart.frame(activity); sheet() == null && ad !in AppStart.visibleTexts(root) })
        // The tab's next page (asked for as the list's end shows) comes with the same rows: the ad stays hidden.
        assertTrue(requests().toString(), AppStart.await { AppStart.frame(activity); requests().any { it.startsWith("GET /v1/tab/1?") && "next_page_token=" in it } })
        assertFalse(AppStart.await(3_000) { AppStart.frame(activity); ad in AppStart.visibleTexts(root) })
        assertEquals(listOf("feedback bid_id=bid-1&reason=not_interested"), server.adBeacons().filter { it.startsWith("feedback ") })
    }

    /** Job 5: with `required_days_for_ads` the tab asks for no ads within that many days of the first start. */
    @Test
    fun noAdsWithinTheRequiredDays() {
        server.abTests["required_days_for_ads"] = 3
        val root = start()
        assertTrue(row(root, article) != null)
        assertEquals(emptyList<String>(), bids())
    }

    /** Job 5: with ad targeting turned off (the Menu's ad-targeting setting) the bid carries the opt-out. */
    @Test
    fun optOutGoesWithTheBid() {
        runBlocking { AppStart.settings().putBoolean(WeatherPreferenceKey.enabled_ad_targeting, false) }
        val root = start()
        assertTrue(row(root, ad) != null)
        assertTrue(bids().toString(), bids().single().contains("optout=true"))
    }

    /** Job 5: under `display_ad_after_first_session` a new user's first session has no ads. */
    @Test
    fun newUserHasNoAdsUnderFirstSessionFlag() {
        server.abTests["display_ad_after_first_session"] = 1
        val root = start()
        assertTrue(row(root, article) != null)
        assertEquals(emptyList<String>(), bids())
    }

    /**
     * Job 6: under `enable_video_branodex_ads` the bid accepts video and the tab shows the video ad; a tap on its video
     * opens the full-screen video dialog on the ad's video, whose close control closes it and hands the playback back.
     */
    @Test
    fun videoAdOpensAndClosesFullScreen() {
        server.abTests["enable_video_branodex_ads"] = 1
        val root = start()
        assertTrue(row(root, ad) != null) // the video ad (bid-2) comes at placement 5, below the fold
        AppStart.views(root).filterIsInstance<RecyclerView>().first { it.isShown }.scrollBy(0, root.height / 2)
        val row = row(root, "新作ゲーム 事前登録受付中")!!
        assertTrue(bids().toString(), bids().single().contains("accept_video="))
        val video = DataBindingUtil.getBinding<NormalVideoAdBinding>(row)!!.normalVideoAd
        fun dialog() = activity.supportFragmentManager.findFragmentByTag(BranodexAdVideoFullScreenDialog::class.java.name) as BranodexAdVideoFullScreenDialog?
        // A tap before the player is bound, or on a paused video (which it resumes), opens nothing: tap until one opens.
        assertTrue(AppStart.await { dialog() != null || run { video.performClick(); AppStart.await(2_000) { dialog() != null } } })
        assertTrue(AppStart.await { AppStart.frame(activity); dialog()!!.isResumed })
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is BranodexAdVideoFullScreenDialog })
        val url = FullScreenBranodexVideoAd.getData(dialog()!!.arguments)?.getVideoInfo()?.video?.mp4
        assertEquals(server.url("/videos/ad-2.mp4").toString(), url)
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        val results = ArrayList<Any?>()
        all(activity.supportFragmentManager).filterIsInstance<TabFragment>().forEach { it.viewModel.onResultFullScreenBranodexVideoAd.observeForever(results::add) }
        val controls = DataBindingUtil.getBinding<AdVideoFullScreenDialogBinding>(dialog()!!.requireView())!!
        assertTrue(AppStart.await { AppStart.frame(activity); !controls.hasPendingBindings() }) // bound on a frame
        controls.logoImage.performClick() // the close control (bound to onCloseClicked)
        assertTrue(AppStart.await { AppStart.frame(activity); dialog() == null })
        assertTrue(AppStart.await { results.isNotEmpty() })
        assertEquals("bid-2", (results.single() as FullScreenBranodexVideoAdResult).targetAdBidId)
    }
}
