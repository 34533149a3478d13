package com.lanretix.pass.launcher.ads

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanretix.pass.launcher.AppStart
import com.lanretix.pass.launcher.AppTestRunner
import com.lanretix.pass.launcher.preference.WeatherPreferenceKey
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Ads: the ad SDK and its mediation set up at the start, the tab list's ad rows from the ad host's bid
 * (`GET /v3/list/bid` of the loopback server) with their beacons, and the rules on when ads show.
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

    private fun start(): View {
        runBlocking { // no first-start tutorial, no tab tutorial overlay
            AppStart.settings().putBoolean(WeatherPreferenceKey.agree_for_terms, true)
            AppStart.settings().putBoolean(WeatherPreferenceKey.displayed_tab_tutorial, true)
        }
        return AppStart.launch().get().window.decorView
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
        // The image ad (placement 2) and the carousel (placement 5, the video ad left out: no video accepted).
        assertTrue(AppStart.await { server.adBeacons().count { it.startsWith("imp bid_id=car-1") } == 1 })
        repeat(20) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); root.invalidate() } // rows shown again: no second beacon
        assertEquals(server.adBeacons().toString(), listOf(1, 1), listOf("bid-1", "car-1").map { id -> server.adBeacons().count { it.startsWith("imp bid_id=$id") } })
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
}
