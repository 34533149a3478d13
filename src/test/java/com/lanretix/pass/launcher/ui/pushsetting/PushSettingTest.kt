/*
 * Two Robolectric tests set the shadow NotificationManager's enabled state and then open the news
 * push row, so the branch the row takes depends on that state when it opens. With notifications
 * disabled, the test clicks the alert dialog's positive button and checks the intent that was
 * started. With them enabled, it reads the switches from the fragment's view model, flips one by
 * its label, saves, and parses the posted form.
 */
package com.lanretix.pass.launcher.ui.pushsetting

import android.app.NotificationManager
import android.content.DialogInterface
import android.provider.Settings
import com.lanretix.pass.launcher.AppStart
import com.lanretix.pass.launcher.AppTestRunner
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.clickText
import com.lanretix.pass.launcher.entity.PushSettingContract.PushSettingRow.SettingRow
import com.lanretix.pass.launcher.openFromMenu
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import stubs.server.ApiServer

/**
 * The Menu's news push row: while the OS does not allow notifications, the app's dialog that leads to the OS
 * settings; while it does, the screen's switches show `GET /v1/user/push_setting` and a flipped switch, once
 * saved, is posted.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PushSettingTest {

    private val server = AppStart.server()
    /**
     * Collects requests across calls to AppStart.requests.
     */
    private val requests = mutableListOf<String>()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun withoutOsPermissionTheDialogLeadsToTheOsSettings() {
        val notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // Must be set before the row is opened.
        shadowOf(notifications).setNotificationsEnabled(false)
        val activity = AppStart.openFromMenu("ニュースの通知")
        assertTrue(AppStart.await { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
        // While the dialog shows, the settings screen is not added.
        assertTrue(activity.supportFragmentManager.fragments.none { it is PushSettingFragment })
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // peek waits without consuming the intent; nextStartedActivity then takes it off the
        // queue.
        assertTrue(AppStart.await { shadowOf(activity).peekNextStartedActivity() != null })
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.action)
        assertEquals(activity.packageName, intent.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    @Test
    fun withOsPermissionTheSwitchesShowTheServerSettingAndAFlipIsPosted() {
        val notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        shadowOf(notifications).setNotificationsEnabled(true)
        val activity = AppStart.openFromMenu("ニュースの通知")
        val root = activity.window.decorView
        // Returns the resumed screen, or null, and is read again on each poll.
        fun screen() = activity.supportFragmentManager.fragments.firstOrNull { it is PushSettingFragment && it.isResumed } as PushSettingFragment?
        fun switches() = screen()?.viewModel?.pushSettingRows?.value?.filterIsInstance<SettingRow>()?.associate { it.type to it.isEnabled }
        // data.json's push_setting: every time of day on but night, breaking news on.
        val served = mapOf(SettingRow.Type.Morning to true, SettingRow.Type.Noon to true, SettingRow.Type.Evening to true, SettingRow.Type.Night to false, SettingRow.Type.Breaking to true)
        // Also waits for the night label to be drawn, because the next click finds it by its text.
        assertTrue(AppStart.await { AppStart.frame(activity); switches() == served && activity.getString(R.string.pushSettingNight) in AppStart.composeTexts(root) })

        AppStart.clickText(root, activity.getString(R.string.pushSettingNight))
        assertTrue(AppStart.await { AppStart.frame(activity); switches()?.get(SettingRow.Type.Night) == true })
        AppStart.clickText(root, "変更した内容を保存する")
        assertTrue(AppStart.await { AppStart.requests(server, requests).any { it.startsWith("POST /v1/user/push_setting ") } })
        // Takes the latest push_setting post and parses the text after the path, such as
        // "morning_enable=true&...&breaking=true", into a map.
        val posted = ApiServer.parseForm(AppStart.requests(server, requests).last { it.startsWith("POST /v1/user/push_setting ") }.substringAfter("push_setting "))
        // Only night differs from the served values, and it is now true.
        assertEquals(mapOf("morning_enable" to "true", "noon_enable" to "true", "evening_enable" to "true", "night_enable" to "true", "breaking" to "true"), posted)
    }
}
