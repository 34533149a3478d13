package com.lanretix.pass.launcher.ui.menu

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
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
        fun views(v: View): Sequence<View> = sequenceOf(v) + ((v as? ViewGroup)?.children?.flatMap(::views) ?: emptySequence())
        fun texts() = views(root).filter { it.isShown }.filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }.toList()
        assertTrue(AppStart.await { activity.supportFragmentManager.fragments.isNotEmpty() })
        activity.binding.bottomNavigation.selectedItemId = R.id.menu_button
        val shown = AppStart.await { activity.supportFragmentManager.fragments.any { it is MenuFragment && it.isVisible } && loginRow in texts() }
        assertTrue(texts().toString(), shown)
    }
}
