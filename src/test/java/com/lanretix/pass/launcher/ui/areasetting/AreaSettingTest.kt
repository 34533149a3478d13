package com.lanretix.pass.launcher.ui.areasetting

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.lanretix.pass.launcher.AppStart
import com.lanretix.pass.launcher.AppTestRunner
import com.lanretix.pass.launcher.clickText
import com.lanretix.pass.launcher.openFromMenu
import com.lanretix.pass.launcher.preference.WeatherPreferenceKey
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The Menu's weather-area row: districts and prefectures from the `WeatherArea.json` asset, then the
 * prefecture's cities from `GET /v1/prefecture/{id}/cities`; the city chosen is kept and shown as the
 * current setting when the screen opens again. The list's rows are measured when the screen is drawn, so
 * the test draws frames (NATIVE graphics).
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AreaSettingTest {

    private val server = AppStart.server()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun cityChosenIsKeptAndReadBack() {
        runBlocking { AppStart.settings().putBoolean(WeatherPreferenceKey.agree_for_terms, true) }
        val activity = AppStart.openFromMenu("天気表示地域")
        val root = activity.window.decorView
        fun shows(vararg texts: String) = AppStart.await { AppStart.frame(activity); AppStart.composeTexts(root).containsAll(texts.toList()) }
        assertTrue(AppStart.composeTexts(root).toString(), shows("現在の設定：", "未設定", "北海道", "九州・沖縄"))

        AppStart.clickText(root, "関東")
        assertTrue(AppStart.composeTexts(root).toString(), shows("東京都", "神奈川県"))
        AppStart.clickText(root, "東京都")
        assertTrue(AppStart.composeTexts(root).toString(), shows("千代田区", "港区"))
        assertTrue("大阪市北区" !in AppStart.composeTexts(root)) // another prefecture's city
        AppStart.clickText(root, "港区")
        fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog?
        assertTrue(AppStart.await { dialog()?.isShowing == true })
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Setting the area returns to Home.
        assertTrue(AppStart.await { activity.supportFragmentManager.fragments.none { it is DistrictSelectionFragment } })

        activity.binding.bottomNavigation.selectedItemId = com.lanretix.pass.launcher.R.id.menu_button
        assertTrue(AppStart.await { AppStart.frame(activity); "天気表示地域" in AppStart.composeTexts(root) })
        AppStart.clickText(root, "天気表示地域")
        assertTrue(AppStart.composeTexts(root).toString(), shows("現在の設定：", "東京都港区"))
    }
}
