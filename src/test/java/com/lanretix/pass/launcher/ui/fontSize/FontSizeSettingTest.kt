package com.lanretix.pass.launcher.ui.fontSize

import android.webkit.CookieManager
import androidx.compose.ui.semantics.SemanticsActions
import com.lanretix.pass.launcher.AppStart
import com.lanretix.pass.launcher.AppTestRunner
import com.lanretix.pass.launcher.CarrotApplication
import com.lanretix.pass.launcher.entity.FontSizeSettingState
import com.lanretix.pass.launcher.openFromMenu
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The Menu's article font size row: large until chosen; the slider's choice is kept and sent as the
 * font_size cookie to the article host when a web page of it opens, and to no other host.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FontSizeSettingTest {

    private val server = AppStart.server()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun chosenSizeIsKeptAndSentAsCookie() {
        val activity = AppStart.openFromMenu("記事の文字サイズ")
        fun screen() = activity.supportFragmentManager.fragments.firstOrNull { it is FontSizeSettingFragment && it.isResumed } as FontSizeSettingFragment?
        assertTrue(AppStart.await { screen()?.viewModel?.settingState?.value == FontSizeSettingState.LARGE })

        // The slider, moved to its right end as a drag would.
        val slider = AppStart.composeNodes(activity.window.decorView).first { it.config.contains(SemanticsActions.SetProgress) }
        slider.config[SemanticsActions.SetProgress].action!!.invoke(1f)
        assertTrue(AppStart.await { screen()?.viewModel?.settingState?.value == FontSizeSettingState.EXTRA_LARGE })

        val cookies = (activity.application as CarrotApplication).commonWebViewUseCase
        val article = "https://articles-host.example/articles/101"
        val other = "https://other.example/page"
        assertTrue(AppStart.await { runBlocking { cookies.fetchSessionToken(article) }; CookieManager.getInstance().getCookie(article) == "font_size=extra_large" })
        runBlocking { cookies.fetchSessionToken(other) }
        assertEquals(null, CookieManager.getInstance().getCookie(other))
    }
}
