package com.lanretix.pass.launcher.ui.pushsetting

import android.app.NotificationManager
import android.content.DialogInterface
import android.provider.Settings
import com.lanretix.pass.launcher.entity.PushSettingContract
import com.lanretix.pass.launcher.AppStart
import com.lanretix.pass.launcher.AppTestRunner
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.clickText
import com.lanretix.pass.launcher.openFromMenu
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import stubs.server.ApiServer

/**
 * The Menu's news push row: with the OS allowing notifications it opens the five toggles, read from GET
 * /v1/user/push_setting and saved with POST; without, the app's dialog that leads to the OS settings.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PushSettingTest {

    private val server = AppStart.server()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun togglesAreReadFromAndPostedToTheServer() {
        val activity = AppStart.openFromMenu("ニュースの通知")
        val root = activity.window.decorView
        fun screen() = activity.supportFragmentManager.fragments.firstOrNull { it is PushSettingFragment && it.isResumed } as PushSettingFragment?
        fun enabled() = screen()?.viewModel?.pushSettingRows?.value.orEmpty()
            .filterIsInstance<PushSettingContract.PushSettingRow.SettingRow>().associate { it.type.name to it.isEnabled }
        // data.json: all on but night.
        val stored = mapOf("Morning" to true, "Noon" to true, "Evening" to true, "Night" to false, "Breaking" to true)
        assertTrue(enabled().toString(), AppStart.await { enabled() == stored })
        assertTrue(AppStart.composeTexts(root).containsAll(listOf(R.string.pushSettingMorning, R.string.pushSettingBreaking).map(activity::getString)))

        AppStart.clickText(root, activity.getString(R.string.pushSettingNight))
        AppStart.clickText(root, activity.getString(R.string.pushSettingMorning))
        assertTrue(AppStart.await { "変更した内容を保存する" in AppStart.composeTexts(root) })
        AppStart.clickText(root, "変更した内容を保存する")
        assertTrue(AppStart.await { screen()?.viewModel?.isSettingChanged?.value == false })
        val post = (1..server.requestCount).map { server.takeRequest() }.last { it.method == "POST" && it.path == "/v1/user/push_setting" }
        val sent = ApiServer.parseForm(post.body.readUtf8())
        assertEquals(mapOf("morning_enable" to "false", "noon_enable" to "true", "evening_enable" to "true", "night_enable" to "true", "breaking" to "true"),
            sent.filterKeys { it.endsWith("_enable") || it == "breaking" })
    }

    @Test
    fun withoutOsPermissionTheDialogLeadsToTheOsSettings() {
        val notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        shadowOf(notifications).setNotificationsEnabled(false)
        val activity = AppStart.openFromMenu("ニュースの通知")
        assertTrue(AppStart.await { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
        assertTrue(activity.supportFragmentManager.fragments.none { it is PushSettingFragment })
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.action)
        assertEquals(activity.packageName, intent.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }
}
