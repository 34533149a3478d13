package com.lanretix.pass.launcher.ui.areasetting

import android.content.DialogInterface
import com.lanretix.pass.launcher.AppStart
import com.lanretix.pass.launcher.AppTestRunner
import com.lanretix.pass.launcher.R
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/**
 * Menu "天気表示地域": district → prefecture (the asset WeatherArea.json) → city (GET /v1/prefecture/{id}/cities);
 * the chosen city is kept, and Home's first tab asks the server for that city's weather.
 */
@RunWith(AppTestRunner::class)
// A tall screen, so that the Menu's lazy list composes its "天気表示地域" row.
@Config(qualifiers = "w360dp-h2000dp-xhdpi")
class WeatherAreaTest {

    private val server = AppStart.server()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun chosenCityIsKeptAndTheDashboardWeatherFollowsIt() {
        val activity = AppStart.launch().get()
        val root = activity.window.decorView
        fun click(text: String) = assertTrue(text, AppStart.await { AppStart.clickText(root, text) })
        val requests = mutableListOf<RecordedRequest>()
        fun requests(): List<RecordedRequest> = requests.apply { while (size < server.requestCount) add(server.takeRequest()) }
        assertTrue(AppStart.await { activity.supportFragmentManager.fragments.isNotEmpty() })
        activity.binding.bottomNavigation.selectedItemId = R.id.menu_button
        click("天気表示地域")
        println("TEXTS " + AppStart.composeTexts(root))
        click("関東")
        click("東京都")
        click("港区")
        assertTrue(AppStart.await { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val cityTab = AppStart.await {
            requests().any { it.requestUrl!!.encodedPath == "/v1/tab/1" && it.requestUrl!!.queryParameter("municipalities_code") == "13103" }
        }
        assertTrue(requests().map { it.path }.toString(), cityTab)
        assertTrue(requests().any { it.requestUrl!!.encodedPath == "/v1/prefecture/13/cities" })
        activity.binding.bottomNavigation.selectedItemId = R.id.menu_button
        click("天気表示地域")
        assertTrue(AppStart.composeTexts(root).toString(), AppStart.await { "東京都港区" in AppStart.composeTexts(root) })
    }
}
