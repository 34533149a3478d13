package com.lanretix.pass.launcher.ui.menu

import android.content.Intent
import androidx.fragment.app.Fragment
import com.lanretix.pass.launcher.AppStart
import com.lanretix.pass.launcher.AppTestRunner
import com.lanretix.pass.launcher.clickText
import com.lanretix.pass.launcher.openMenu
import com.lanretix.pass.launcher.ui.menu.au.notice.AuNoticeListFragment
import com.lanretix.pass.launcher.ui.menu.au.serviceList.AuServiceListFragment
import com.lanretix.pass.launcher.ui.menu.au.userInformation.AuUserInformationFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The Menu's au support rows open the customer-information, notice and service-list screens; an item of each
 * opens its link in the app it names (the notices and services come from the Synapse list, data.json "synapse").
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the test draws frames
class AuMenuScreensTest {

    private val server = AppStart.server()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun eachAuSupportRowOpensItsScreenWhoseItemOpensItsLink() {
        val activity = AppStart.openMenu()
        val root = activity.window.decorView
        /** Opens [row]'s [screen], taps its [item], checks [link] opened and goes back to the Menu; the screen's texts. */
        fun opens(row: String, screen: Class<out Fragment>, item: String, link: String): List<String> {
            AppStart.clickText(root, row)
            val shown = AppStart.await {
                AppStart.frame(activity) // the list comes from the server after the screen's first frame
                activity.supportFragmentManager.fragments.any { screen.isInstance(it) && it.isResumed } && item in AppStart.composeTexts(root)
            }
            val texts = AppStart.composeTexts(root)
            assertTrue("$row: $texts", shown)
            AppStart.clickText(root, item)
            assertTrue(item, AppStart.await { shadowOf(activity).peekNextStartedActivity() != null })
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, started.action)
            assertEquals(item, link, started.dataString)
            activity.supportFragmentManager.popBackStack()
            assertTrue(row, AppStart.await { activity.supportFragmentManager.fragments.any { it is MenuFragment && it.isResumed } })
            return texts
        }
        // A customer-information row opens its au app (a WebView only where no app takes the link).
        opens("au お客さま情報", AuUserInformationFragment::class.java, "Data storage title", "datacharge://?source=auSerTop")
        // The notices list only the services with unread notices; the service list shows every service.
        val notices = opens("au/UQ mobile からのお知らせ", AuNoticeListFragment::class.java, "今月のご利用料金が確定しました", "audenki://top")
        assertTrue(notices.toString(), "au PAY" !in notices)
        opens("au サービス一覧", AuServiceListFragment::class.java, "au PAY", "aupay://home")
    }
}
