/*
 * Launches the app with a push_lp link whose url points at a stub server page. It waits for the
 * landing fragment, the home-return label and a WebView that loaded that URL. It then clicks the
 * label and checks that Home is visible and selected.
 */
package com.lanretix.pass.launcher.ui.webview

import android.webkit.WebView
import com.lanretix.pass.launcher.AppStart
import com.lanretix.pass.launcher.AppTestRunner
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.clickText
import com.lanretix.pass.launcher.ui.home.HomeFragment
import com.lanretix.pass.launcher.ui.pushlp.PushLpFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The push landing page (`push_lp?url=` link): its page above the "back to Home" bar, whose button returns to Home. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PushLpTest {

    private val server = AppStart.server()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun pushLinkShowsTheLandingPageWhoseHomeButtonReturnsHome() {
        val url = server.url("/pages/notice-1.html")
        val activity = AppStart.launch("carrot://push_lp?url=$url").get()
        val root = activity.window.decorView
        // The landing fragment is found by using its class name as the tag.
        fun landingPage() = activity.supportFragmentManager.findFragmentByTag(PushLpFragment::class.java.name)
        val shown = AppStart.await {
            landingPage()?.isResumed == true && "ホームに戻る" in AppStart.composeTexts(root) &&
                AppStart.views(root).filterIsInstance<WebView>().any { shadowOf(it).lastLoadedUrl == url }
        }
        // On failure, the message lists the fragments present.
        assertTrue(activity.supportFragmentManager.fragments.toString(), shown)
        AppStart.clickText(root, "ホームに戻る")
        // The landing fragment must be gone and the HomeFragment visible.
        assertTrue(AppStart.await { landingPage() == null && (activity.supportFragmentManager.findFragmentByTag("home") as? HomeFragment)?.isVisible == true })
        // The bottom navigation also ends on the Home item.
        assertEquals(R.id.home_button, activity.binding.bottomNavigation.selectedItemId)
    }
}
