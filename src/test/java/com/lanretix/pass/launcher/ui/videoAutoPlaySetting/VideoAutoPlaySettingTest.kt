/*
 * Opens the video autoplay screen and checks that both view-model selections start at
 * AUTO_PLAY_ALLOWED. It picks Wi-Fi for articles and off for ads by label. It then pops back and
 * reopens the screen to check that a new fragment instance reads the same pair.
 */
package com.lanretix.pass.launcher.ui.videoAutoPlaySetting

import com.lanretix.pass.launcher.AppStart
import com.lanretix.pass.launcher.AppTestRunner
import com.lanretix.pass.launcher.clickText
import com.lanretix.pass.launcher.entity.AdVideoAutoPlaySettingType
import com.lanretix.pass.launcher.entity.ArticleVideoAutoPlaySettingType
import com.lanretix.pass.launcher.openFromMenu
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The Menu's video autoplay row: article and ad videos each all / Wi-Fi / off, both "all" until chosen,
 * kept in the app's preferences and read back when the screen opens again.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class VideoAutoPlaySettingTest {

    private val server = AppStart.server()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun choicesAreKeptAndReadBack() {
        val activity = AppStart.openFromMenu("動画の自動再生")
        val root = activity.window.decorView
        // Returns the resumed screen or null; chosen pairs its article and ad selections.
        fun screen() = activity.supportFragmentManager.fragments.firstOrNull { it is VideoAutoPlaySettingFragment && it.isResumed } as VideoAutoPlaySettingFragment?
        fun chosen() = screen()?.viewModel?.let { it.getArticleSelectedType().value to it.getAdSelectedType().value }
        assertTrue(AppStart.await { chosen() == ArticleVideoAutoPlaySettingType.AUTO_PLAY_ALLOWED to AdVideoAutoPlaySettingType.AUTO_PLAY_ALLOWED })

        AppStart.clickText(root, "Wi-Fi接続時のみ") // the article section comes first
        // The off label appears in both sections, so nth = 1 picks the second one.
        AppStart.clickText(root, "自動再生オフ", nth = 1) // then the ad section
        val choice = ArticleVideoAutoPlaySettingType.AUTO_PLAY_WIFI to AdVideoAutoPlaySettingType.AUTO_PLAY_OFF
        assertTrue(AppStart.await { chosen() == choice })

        // Kept so that the reopened check can require a different instance.
        val first = screen()
        activity.supportFragmentManager.popBackStack()
        assertTrue(AppStart.await { "動画の自動再生" in AppStart.composeTexts(root) })
        AppStart.clickText(root, "動画の自動再生")
        // Waits until the ad value has loaded, so the comparison below does not see null.
        assertTrue(AppStart.await { screen().let { it != null && it !== first && it.viewModel.getAdSelectedType().value != null } })
        assertEquals(choice, chosen())
    }
}
