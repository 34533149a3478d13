package com.lanretix.pass.launcher.ui.webview

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.webkit.WebView
import com.lanretix.pass.launcher.AppStart
import com.lanretix.pass.launcher.AppTestRunner
import com.lanretix.pass.launcher.Launch
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.clickText
import com.lanretix.pass.launcher.followLink
import com.lanretix.pass.launcher.openFromMenu
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The in-app WebView (PlainWebViewFragment) that a Menu remote row opens: the page it loads, and the links its
 * shouldOverrideUrlLoading takes from the page (canHandleDeepLink): other apps get trusted hosts and app schemes,
 * `log/{action}` links are logged.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PlainWebViewTest {

    private val server = AppStart.server()

    @After
    fun tearDown() = server.shutdown()

    private fun Launch.webView(): WebView? =
        (supportFragmentManager.findFragmentById(R.id.contentContainer) as? PlainWebViewFragment)?.takeIf { it.isResumed }?.binding?.mWebView

    @Test
    fun remoteRowLoadsItsPageAndLinksGoToOtherAppsOrTheLog() {
        val activity = AppStart.openFromMenu("利用規約") // a row of init's settings
        assertTrue(AppStart.await { activity.webView()?.let { shadowOf(it).lastLoadedUrl } == server.url("/pages/terms.html") })
        val page = activity.webView()!!
        // The Referer header comes only from a "Referer" navigation argument, which no caller gives.
        assertEquals(emptyMap<String, String>(), shadowOf(page).lastAdditionalHttpHeaders)
        fun started(): Intent? = if (AppStart.await(5_000) { shadowOf(activity).peekNextStartedActivity() != null }) shadowOf(activity).nextStartedActivity else null

        // A tap on a trusted host opens the browser; a redirect there, or another host, loads in the page.
        val store = "https://play.google.com/store/apps/details?id=x"
        assertTrue(AppStart.followLink(page, store))
        assertEquals(Intent.ACTION_VIEW to store, started()?.let { it.action to it.dataString })
        assertFalse(AppStart.followLink(page, store, redirect = true))
        assertFalse(AppStart.followLink(page, "https://news.example/a"))

        // An app scheme goes to its app; with no app installed, to the web page the scheme names.
        shadowOf(activity.application).checkActivities(true)
        val browser = ResolveInfo().apply { isDefault = true; activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://tver.jp/")), browser)
        assertTrue(AppStart.followLink(page, "tverapp://top"))
        assertEquals("https://tver.jp/", started()?.dataString)

        // A log link is logged (its query as the data) and neither loads nor opens anything.
        assertTrue(AppStart.followLink(page, "carrot://log/tap?target=terms_link"))
        val logged = AppStart.await {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            server.kinesisRecords().map(::JSONObject).any { it.getString("action") == "tap" && it.getJSONObject("data").optString("target") == "terms_link" }
        }
        assertTrue(server.kinesisRecords().toString(), logged)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun secondWebViewOpensAfterTheFirstIsClosed() {
        val activity = AppStart.openFromMenu("利用規約")
        assertTrue(AppStart.await { activity.webView() != null })
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppStart.await { activity.supportFragmentManager.findFragmentByTag("menu")?.isVisible == true && activity.webView() == null })
        AppStart.clickText(activity.window.decorView, "プライバシーポリシー")
        assertTrue(AppStart.await { activity.webView()?.let { shadowOf(it).lastLoadedUrl } == server.url("/pages/privacy.html") })
    }
}
