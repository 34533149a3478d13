package com.lanretix.pass.launcher.ui.pushsetting

import android.app.NotificationManager
import android.content.DialogInterface
import android.provider.Settings
import com.lanretix.pass.launcher.AppStart
import com.lanretix.pass.launcher.AppTestRunner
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

/** The Menu's news push row, while the OS does not allow notifications: the app's dialog that leads to the OS settings. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PushSettingTest {

    private val server = AppStart.server()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun withoutOsPermissionTheDialogLeadsToTheOsSettings() {
        val notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        shadowOf(notifications).setNotificationsEnabled(false)
        val activity = AppStart.openFromMenu("ニュースの通知")
        assertTrue(AppStart.await { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
        assertTrue(activity.supportFragmentManager.fragments.none { it is PushSettingFragment })
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppStart.await { shadowOf(activity).peekNextStartedActivity() != null })
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.action)
        assertEquals(activity.packageName, intent.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }
}
