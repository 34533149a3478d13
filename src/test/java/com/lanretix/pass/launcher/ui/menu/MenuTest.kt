package com.lanretix.pass.launcher.ui.menu

import com.lanretix.pass.launcher.AppStart
import com.lanretix.pass.launcher.AppTestRunner
import com.lanretix.pass.launcher.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The bottom navigation's Menu tab shows the Menu screen with its rows: logged out, the login row. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MenuTest {

    private val server = AppStart.server()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun menuTabShowsTheMenuRows() {
        val activity = AppStart.launch().get()
        val root = activity.window.decorView
        val loginRow = "ログインすると、お得な情報が届く！ポイントが貯まる！" // MenuList's logged-out login row
        assertTrue(AppStart.await { activity.supportFragmentManager.fragments.isNotEmpty() })
        activity.binding.bottomNavigation.selectedItemId = R.id.menu_button
        val shown = AppStart.await { activity.supportFragmentManager.fragments.any { it is MenuFragment && it.isVisible } && loginRow in AppStart.composeTexts(root) }
        assertTrue(AppStart.composeTexts(root).toString(), shown)
    }
}
