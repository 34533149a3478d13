package com.lanretix.pass.launcher

import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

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
}
