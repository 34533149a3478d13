/*
 * Launches the app with and without the allows_recommendation_tab A/B value on the stub server and
 * checks the bottom navigation's Recommendation item. With the value set, selecting the tab must
 * load a WebView whose last URL starts with the portal page.
 */
package com.lanretix.pass.launcher.ui.recommendation

import android.webkit.WebView
import com.lanretix.pass.launcher.AppStart
import com.lanretix.pass.launcher.AppTestRunner
import com.lanretix.pass.launcher.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Recommendation tab is in the bottom navigation only when init's A/B flag allows_recommendation_tab is on; it shows its page. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RecommendationTabTest {

    private val server = AppStart.server()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun recommendationTabShowsItsPageWhenTheFlagAllowsIt() {
        // Set before launch so that the server's answer already carries it.
        server.abTests["allows_recommendation_tab"] = 1
        val activity = AppStart.launch().get()
        val item = activity.binding.bottomNavigation.menu.findItem(R.id.recommendation_button)
        // Waits for Home as well as for the item's visibility.
        assertTrue(AppStart.await { activity.supportFragmentManager.findFragmentByTag("home") != null && item.isVisible })
        activity.binding.bottomNavigation.selectedItemId = R.id.recommendation_button
        // A prefix match, so any query string on the page URL is accepted.
        val page = AppStart.await {
            AppStart.views(activity.window.decorView).filterIsInstance<WebView>()
                .any { shadowOf(it).lastLoadedUrl?.startsWith("https://portal.example/index.html") == true }
        }
        assertTrue(page)
    }

    @Test
    fun recommendationTabIsHiddenWithoutTheFlag() {
        val activity = AppStart.launch().get()
        // Waits for Home first so that the hidden check is not made before setup has finished.
        assertTrue(AppStart.await { activity.supportFragmentManager.findFragmentByTag("home") != null })
        assertFalse(activity.binding.bottomNavigation.menu.findItem(R.id.recommendation_button).isVisible)
    }
}
