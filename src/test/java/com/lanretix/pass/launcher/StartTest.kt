package com.lanretix.pass.launcher

import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowWebView

/**
 * The app's start: Launch comes up on the tabs that the server's /v1/init answered, with the bottom
 * navigation. `bin/start` runs this test with `carrot.screenshot` set: it then prints the visible texts and
 * writes the screenshot there.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartTest {

    private val server = AppStart.server()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun launchComesUpOnTheServersTabs() {
        val activity = AppStart.launch().get()
        val root = activity.window.decorView
        val tabs = listOf("トップ", "エンタメ", "スポーツ")
        val shown = AppStart.await { AppStart.visibleTexts(root).containsAll(tabs) }
        val texts = AppStart.visibleTexts(root)
        System.getProperty("carrot.screenshot")?.let { path ->
            println("Visible texts: " + texts.joinToString(" | "))
            AppStart.screenshot(root, File(path))
            println("Screenshot: " + File(path).absolutePath)
        }
        assertTrue(texts.toString(), shown)
        assertTrue(activity.binding.bottomNavigation.isShown)
    }

    /** Without a system WebView the start stops at its notice, which stays until the user chooses: the store's WebView page, and the app closes. */
    @Test
    fun withoutSystemWebViewTheNoticeLeadsToTheStore() {
        ShadowWebView.setCurrentWebViewPackage(null)
        val activity = AppStart.launch().get()
        fun notice() = AppStart.windows().lastOrNull { "お知らせ" in AppStart.composeTexts(it) }
        assertTrue(AppStart.await { AppStart.frame(activity); notice() != null })
        assertFalse(activity.isFinishing)
        assertTrue(AppStart.click(notice()!!, "設定を開く"))
        AppStart.frame(activity)
        assertEquals("https://play.google.com/store/apps/details?id=com.google.android.webview",
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.dataString)
        assertTrue(activity.isFinishing)
    }
}
