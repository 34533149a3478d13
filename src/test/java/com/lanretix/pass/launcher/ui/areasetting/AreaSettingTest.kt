package com.lanretix.pass.launcher.ui.areasetting

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import com.lanretix.pass.launcher.AppStart
import com.lanretix.pass.launcher.AppTestRunner
import com.lanretix.pass.launcher.clickText
import com.lanretix.pass.launcher.entity.WeatherCurrentLocation
import com.lanretix.pass.launcher.openFromMenu
import com.lanretix.pass.launcher.preference.WeatherPreferenceKey
import com.lanretix.pass.launcher.repository.DeviceDataRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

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

    private fun deviceData() = AppStart.single<DeviceDataRepository>("DeviceDataRepositoryProvider")

    @Test
    fun currentLocationAsksPermissionThenFallsBackWithoutAPosition() {
        val kept = WeatherCurrentLocation(35.68, 139.76)
        runBlocking { AppStart.settings().putBoolean(WeatherPreferenceKey.agree_for_terms, true); deviceData().saveWeatherCurrentLocation(kept) }
        val activity = AppStart.openFromMenu("天気表示地域")
        val root = activity.window.decorView
        // A kept location is the current setting; its own section holds the current-location row.
        assertTrue(AppStart.composeTexts(root).toString(), AppStart.await { AppStart.frame(activity)
            AppStart.composeTexts(root).let { "現在の設定：" in it && it.count { t -> t == "現在地" } == 3 } })
        AppStart.clickText(root, "現在地")
        // Without the permission the tap asks for it.
        assertTrue(AppStart.await { AppStart.frame(activity); shadowOf(activity).lastRequestedPermission != null })
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), asked.requestedPermissions.toList())
        shadowOf(activity.application).grantPermissions(*asked.requestedPermissions)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        // The fused client (no Google Play services here) gives no position: a toast, the kept one stays, so does the screen.
        val failed = activity.getString(com.lanretix.pass.launcher.R.string.locationEmptyOrFailed)
        assertTrue(AppStart.await { AppStart.frame(activity); ShadowToast.getTextOfLatestToast() == failed })
        assertEquals(kept, runBlocking { deviceData().observeWeatherCurrentLocation().first() })
        assertTrue(activity.supportFragmentManager.fragments.any { it is DistrictSelectionFragment })
        assertTrue(ShadowDialog.getShownDialogs().none { it is AlertDialog }) // no confirm dialog
    }
}
