/*
 * Launches the app on its Menu tab and checks the rows shown there, then follows each row to the
 * screen or intent it opens. `openMenu` selects the Menu tab once the first fragment is added. The
 * tests then wait, frame by frame through AppStart.await, for the Menu fragment and its logged-out
 * login row before they tap anything. A server is built for each test instance and shut down after
 * each test.
 */
package com.lanretix.pass.launcher.ui.menu

import android.content.Intent
import androidx.fragment.app.Fragment
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.lanretix.pass.launcher.AppStart
import com.lanretix.pass.launcher.AppTestRunner
import com.lanretix.pass.launcher.Launch
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.clickText
import com.lanretix.pass.launcher.ui.appThemeSetting.AppThemeSettingScreen
import com.lanretix.pass.launcher.ui.articleHistory.ArticleHistoryFragment
import com.lanretix.pass.launcher.ui.fontSize.FontSizeSettingFragment
import com.lanretix.pass.launcher.ui.noticelist.NoticeListFragment
import com.lanretix.pass.launcher.ui.optOutSetting.AdTargetingSettingFragment
import com.lanretix.pass.launcher.ui.userDemographics.UserDemographicsFragment
import com.lanretix.pass.launcher.ui.videoAutoPlaySetting.VideoAutoPlaySettingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The bottom navigation's Menu tab shows the Menu screen with its rows, and each row opens its screen or URL. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MenuTest {

    private val server = AppStart.server()

    @After
    fun tearDown() = server.shutdown()

    /**
     * Waits for the first fragment before switching tabs. Setting `selectedItemId` acts like
     * tapping the Menu item.
     */
    private fun openMenu(): Launch {
        val activity = AppStart.launch().get()
        assertTrue(AppStart.await { activity.supportFragmentManager.fragments.isNotEmpty() })
        activity.binding.bottomNavigation.selectedItemId = R.id.menu_button
        return activity
    }

    @Test
    fun menuTabShowsTheMenuRows() {
        val activity = openMenu()
        val root = activity.window.decorView
        val loginRow = "ログインすると、お得な情報が届く！ポイントが貯まる！" // MenuList's logged-out login row
        // The Menu counts as shown only when its fragment is visible and its composed texts
        // include the login row. The fragment alone may not have drawn yet.
        val shown = AppStart.await { activity.supportFragmentManager.fragments.any { it is MenuFragment && it.isVisible } && loginRow in AppStart.composeTexts(root) }
        assertTrue(AppStart.composeTexts(root).toString(), shown)
        // Checked once the Menu is shown, so an empty screen cannot pass this check.
        assertTrue("デバッグ" !in AppStart.composeTexts(root)) // the Debug row shows in staging mode only
    }

    @Test
    fun eachRowOpensItsScreenOrUrl() {
        val activity = openMenu()
        val root = activity.window.decorView
        fun menuShown() = activity.supportFragmentManager.fragments.any { it is MenuFragment && it.isVisible }
        assertTrue(AppStart.await { menuShown() && "ログインすると、お得な情報が届く！ポイントが貯まる！" in AppStart.composeTexts(root) })
        // The support rows above open the browser, the licence row below the OSS licence screen.
        AppStart.clickText(root, "UQ mobile お客さま情報")
        // `peekNextStartedActivity` leaves the intent queued, and the next line takes it off the
        // queue.
        assertTrue(AppStart.await { shadowOf(activity).peekNextStartedActivity() != null })
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // The browser intent's data must equal the MenuViewModel constant.
        assertEquals(MenuViewModel.SERVICE_UQ_USER_INFORMATION, browser.dataString)
        // Rows in their order on the Menu, each with the screen it opens.
        val screens = listOf<Pair<String, Class<out Fragment>>>(
            "アプリからのお知らせ一覧" to NoticeListFragment::class.java,
            "記事閲覧履歴" to ArticleHistoryFragment::class.java,
            "ユーザー情報" to UserDemographicsFragment::class.java,
            "動画の自動再生" to VideoAutoPlaySettingFragment::class.java,
            "アプリの外観" to AppThemeSettingScreen::class.java,
            "記事の文字サイズ" to FontSizeSettingFragment::class.java,
            "ターゲティング広告について" to AdTargetingSettingFragment::class.java,
        )
        // Each row is tapped only after the Menu is shown again, so a click never lands on the
        // previous screen.
        for ((title, screen) in screens) {
            AppStart.clickText(root, title)
            // Requires the screen to be resumed, not only added.
            assertTrue(title, AppStart.await { activity.supportFragmentManager.fragments.any { screen.isInstance(it) && it.isResumed } })
            // `popBackStack` runs asynchronously, so the wait below covers its completion.
            activity.supportFragmentManager.popBackStack()
            assertTrue(title, AppStart.await { menuShown() })
        }
        AppStart.clickText(root, "ライセンス")
        assertTrue(AppStart.await { shadowOf(activity).peekNextStartedActivity() != null })
        // A started intent without a component gives null here, and then the check fails.
        assertEquals(OssLicensesMenuActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
