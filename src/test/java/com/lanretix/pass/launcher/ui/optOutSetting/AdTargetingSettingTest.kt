/*
 * Opens the ad targeting screen from the Menu and clicks its label to turn the switch off. It then
 * pops back and opens the screen again to check that the off value was kept.
 */
package com.lanretix.pass.launcher.ui.optOutSetting

import com.lanretix.pass.launcher.AppStart
import com.lanretix.pass.launcher.AppTestRunner
import com.lanretix.pass.launcher.clickText
import com.lanretix.pass.launcher.openFromMenu
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The Menu's ad targeting row: on until switched off; the choice is kept and read back when the screen opens again. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AdTargetingSettingTest {

    private val server = AppStart.server()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun switchIsKeptAndReadBack() {
        val activity = AppStart.openFromMenu("ターゲティング広告について")
        val root = activity.window.decorView
        // Returns the resumed fragment, or null while none is resumed.
        fun screen() = activity.supportFragmentManager.fragments.firstOrNull { it is AdTargetingSettingFragment && it.isResumed } as AdTargetingSettingFragment?
        assertTrue(AppStart.await { screen()?.viewModel?.enableSwitch?.value == true })
        AppStart.clickText(root, "有効にする")
        assertTrue(AppStart.await { screen()?.viewModel?.enableSwitch?.value == false })

        // Kept so that the last check can require a new instance, which shows the value is read
        // back rather than held by the old view model.
        val first = screen()
        activity.supportFragmentManager.popBackStack()
        assertTrue(AppStart.await { "ターゲティング広告について" in AppStart.composeTexts(root) })
        AppStart.clickText(root, "ターゲティング広告について")
        assertTrue(AppStart.await { screen().let { it != null && it !== first && it.viewModel.enableSwitch.value == false } })
    }
}
