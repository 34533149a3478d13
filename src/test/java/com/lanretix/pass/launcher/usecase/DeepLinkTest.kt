package com.lanretix.pass.launcher.usecase

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.lanretix.pass.launcher.AppStart
import com.lanretix.pass.launcher.AppTestRunner
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.ui.home.HomeFragment
import com.lanretix.pass.launcher.ui.loginDialog.LoginDialogFragment
import com.lanretix.pass.launcher.ui.menu.MenuFragment
import com.lanretix.pass.launcher.ui.webview.PlainWebViewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Links that open the app (Launch's intent) and links that reach a running app (onNewIntent) go through
 * UrlParserUseCase2 (authority + path) to the screen NavigationHandler opens for them.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DeepLinkTest {

    private val server = AppStart.server()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun linkThatStartsTheAppOpensItsScreen() {
        val activity = AppStart.launch("carrot://menu").get()
        val shown = AppStart.await { (activity.supportFragmentManager.findFragmentByTag("menu") as? MenuFragment)?.isVisible == true }
        assertTrue(activity.supportFragmentManager.fragments.toString(), shown)
        assertEquals(R.id.menu_button, activity.binding.bottomNavigation.selectedItemId)
    }

    @Test
    fun eachPatternOpensItsScreen() {
        val controller = AppStart.launch()
        val activity = controller.get()
        val fm = activity.supportFragmentManager
        fun open(uri: String) = controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        fun home() = fm.findFragmentByTag("home") as? HomeFragment
        fun menu() = fm.findFragmentByTag("menu") as? MenuFragment
        assertTrue(AppStart.await { home()?.binding?.viewPager?.adapter != null })

        open("carrot://tab/3") // tab id 3, the third of the server's tabs
        assertTrue(AppStart.await { home()!!.binding.viewPager.currentItem == 2 })
        open("carrot://menu")
        assertTrue(AppStart.await { menu()?.isVisible == true })
        open("carrot://top") // Home, scrolled back to its first tab
        assertTrue(AppStart.await { home()!!.isVisible && menu()!!.isHidden && home()!!.binding.viewPager.currentItem == 0 })
        assertEquals(R.id.home_button, activity.binding.bottomNavigation.selectedItemId)

        open("carrot://external?url=https://news.example/a")
        assertTrue(AppStart.await { shadowOf(activity).peekNextStartedActivity() != null })
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://news.example/a", browser.action to browser.dataString)

        // external without url falls through every pattern; log/{action} only logs; an unknown path matches none:
        // none of them opens anything.
        val before = fm.fragments.toList()
        listOf("carrot://external", "carrot://log/tap?target=x", "carrot://nowhere/1").forEach(::open)
        AppStart.await(1_000) { false }
        assertEquals(before, fm.fragments.toList())
        assertNull(shadowOf(activity).nextStartedActivity)

        open("carrot://ponkatsu_mission_list/3") // logged out: the login-required dialog
        assertTrue(AppStart.await { fm.findFragmentByTag(LoginDialogFragment::class.java.name) != null })
        // feature?url=: the in-app WebView loads the URL.
        open("carrot://feature?url=https://news.example/feature")
        val page = AppStart.await {
            fm.findFragmentById(R.id.contentContainer) is PlainWebViewFragment &&
                AppStart.views(activity.window.decorView).filterIsInstance<WebView>().any { shadowOf(it).lastLoadedUrl == "https://news.example/feature" }
        }
        assertTrue(page)
    }
}
