/*
 * Points the carrot.webViewUrl system property at a stub server page, opens the guide row, and
 * checks that the guide WebView loads that page. It then feeds links through AppStart.followLink
 * and checks which ones the WebView takes over, what it starts and what it logs. tearDown shuts
 * the server and clears the property after each test.
 */
package com.lanretix.pass.launcher.ui.webview

import android.content.Intent
import com.lanretix.pass.launcher.AppStart
import com.lanretix.pass.launcher.AppTestRunner
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.followLink
import com.lanretix.pass.launcher.openFromMenu
import com.lanretix.pass.launcher.ui.userGuide.UserGuideFragment
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The Menu's user guide row: the guide page (`carrot.webViewUrl`) in its WebView, whose trusted-host links open the browser. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class UserGuideTest {

    private val server = AppStart.server()

    @After
    fun tearDown() {
        server.shutdown()
        // Cleared so that the property does not reach later tests.
        System.clearProperty("carrot.webViewUrl")
    }

    @Test
    fun guideRowShowsTheGuideWhoseTrustedLinksOpenTheBrowser() {
        val guide = server.url("/pages/guide.html")
        // Set before the row is opened.
        System.setProperty("carrot.webViewUrl", guide)
        val activity = AppStart.openFromMenu("かんたん使い方ガイド")
        fun webView() = (activity.supportFragmentManager.findFragmentById(R.id.contentContainer) as? UserGuideFragment)?.takeIf { it.isResumed }?.binding?.webView
        assertTrue(AppStart.await { webView()?.let { shadowOf(it).lastLoadedUrl } == guide })
        val page = webView()!!

        val store = "https://play.google.com/store/apps/details?id=x"
        // followLink returns true here because the WebView takes the tap instead of loading it.
        assertTrue(AppStart.followLink(page, store))
        assertTrue(AppStart.await { shadowOf(activity).peekNextStartedActivity() != null })
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to store, browser.action to browser.dataString)
        // A redirect to a trusted host, and any other host, load in the guide.
        assertFalse(AppStart.followLink(page, store, redirect = true))
        assertFalse(AppStart.followLink(page, "https://news.example/a"))
        // A log link is logged, not loaded.
        assertTrue(AppStart.followLink(page, "carrot://log/tap?target=guide_link"))
        val logged = AppStart.await {
            // Idles the main looper for 100 ms on each poll so that the logging work can run.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            server.kinesisRecords().map(::JSONObject).any { it.getString("action") == "tap" && it.getJSONObject("data").optString("target") == "guide_link" }
        }
        // The failure message prints the records received.
        assertTrue(server.kinesisRecords().toString(), logged)
    }
}
