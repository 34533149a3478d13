package com.lanretix.pass.launcher.usecase

import androidx.fragment.app.DialogFragment
import com.lanretix.pass.launcher.AppStart
import com.lanretix.pass.launcher.AppTestRunner
import com.lanretix.pass.launcher.pastTheStart
import com.lanretix.pass.launcher.Launch
import com.lanretix.pass.launcher.preference.WeatherPreferenceKey
import com.lanretix.pass.launcher.ui.mission.ponkatsu.dialog.PonkatsuMissionDialogFragment
import com.lanretix.pass.launcher.ui.tabTutorialDialog.TabTutorialDialogFragment
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import android.app.NotificationManager
import android.content.pm.ShortcutManager
import org.robolectric.RuntimeEnvironment
import android.widget.TextView
import com.lanretix.pass.launcher.repository.IdRepository
import android.provider.Settings
import com.lanretix.pass.launcher.ui.pushRequestDialog.PushRequestDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The launch-time prompts (LaunchNavigationUseCase via HomeViewModel.observeNavigation): with terms agreed, each
 * start shows one prompt in the code's order — the mission popup, then the tab tutorial overlay — and a prompt
 * once dealt with does not come again; after them the push re-request dialog (its A/B flag on, two days after the
 * push request, the OS not allowing notifications), then the home-screen shortcut, asked for once; last, 30 days
 * after the first start, the review snackbar, whose button opens the store page, once.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchPromptsTest {

    private val server = AppStart.server()
    private var controller: ActivityController<Launch>? = null

    @After
    fun tearDown() = server.shutdown()


    /** A new start of the app (the previous activity closed), run until Home has its tabs. */
    private fun start(): Launch {
        controller?.pause()?.stop()?.destroy()
        controller = AppStart.launch()
        val activity = controller!!.get()
        assertTrue(AppStart.await { AppStart.frame(activity); activity.supportFragmentManager.findFragmentByTag(Launch.TAG_HOME)?.view != null })
        return activity
    }

    private inline fun <reified T : DialogFragment> Launch.awaitDialog(): T? {
        AppStart.await(10_000) { AppStart.frame(this); supportFragmentManager.fragments.any { it is T && it.view != null } }
        return supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()
    }

    @Test
    fun promptsComeOneAStartInOrderAndOnce() {
        runBlocking { AppStart.settings().putBoolean(WeatherPreferenceKey.agree_for_terms, true) }

        // 1: the mission popup (a campaign is running), closed.
        var activity = start()
        activity.awaitDialog<PonkatsuMissionDialogFragment>()!!
        AppStart.frame(activity)
        assertTrue(AppStart.windows().any { AppStart.click(it, "閉じる") })
        assertTrue(AppStart.await { AppStart.frame(activity); activity.supportFragmentManager.fragments.none { it is PonkatsuMissionDialogFragment } })

        // 2: the tab tutorial overlay, closed by a tap anywhere.
        activity = start()
        activity.awaitDialog<TabTutorialDialogFragment>()!!
        AppStart.frame(activity)
        assertTrue(AppStart.windows().last().let { AppStart.click(it) })
        assertTrue(AppStart.await { AppStart.frame(activity); activity.supportFragmentManager.fragments.none { it is TabTutorialDialogFragment } })

        // 3: neither comes again.
        activity = start()
        AppStart.await(3_000) { AppStart.frame(activity); false }
        assertTrue(activity.supportFragmentManager.fragments.none { it is PonkatsuMissionDialogFragment || it is TabTutorialDialogFragment })
    }

    @Test
    fun pushReRequestThenShortcut() {
        val day = 24 * 60 * 60 * 1000L
        runBlocking {
            val settings = AppStart.settings()
            settings.putBoolean(WeatherPreferenceKey.agree_for_terms, true)
            settings.putInt(WeatherPreferenceKey.pref_key_ponkatsu_mission_popup_displayed_version, 3)
            settings.putBoolean(WeatherPreferenceKey.displayed_tab_tutorial, true)
            settings.putLong(WeatherPreferenceKey.push_request_date, System.currentTimeMillis() - 3 * day)
        }
        server.abTests["push_re_request"] = 1
        // The OS does not allow the app's notifications.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)

        // 1: the push re-request dialog; its button opens the OS notification settings.
        var activity = start()
        activity.awaitDialog<PushRequestDialogFragment>()!!
        AppStart.frame(activity)
        assertTrue(AppStart.windows().any { AppStart.click(it, "設定") })
        assertTrue(AppStart.await { shadowOf(activity).nextStartedActivity?.action == Settings.ACTION_APP_NOTIFICATION_SETTINGS })

        // 2: push allowed now, the home-screen shortcut is asked for.
        runBlocking { AppStart.settings().putBoolean(WeatherPreferenceKey.allowed_push, true) }
        activity = start()
        val shortcuts = activity.getSystemService(ShortcutManager::class.java)
        assertTrue(AppStart.await { AppStart.frame(activity); shortcuts.pinnedShortcuts.isNotEmpty() })

        // 3: neither comes again.
        activity = start()
        AppStart.await(3_000) { AppStart.frame(activity); false }
        assertTrue(activity.supportFragmentManager.fragments.none { it is PushRequestDialogFragment })
        assertEquals(1, shortcuts.pinnedShortcuts.size)
    }

    @Test
    fun reviewSnackbarThirtyDaysOn() {
        // An earlier install's device (the server knows it) whose first start was 31 days ago; the other prompts done.
        val ids = AppStart.single<IdRepository>("IdRepositoryProvider")
        assertTrue(AppStart.await { ids.getDuid().isNotEmpty() })
        server.knownDevice(ids.getDuid())
        AppStart.pastTheStart()
        runBlocking { AppStart.settings().putLong(WeatherPreferenceKey.first_boot_date, System.currentTimeMillis() - 31 * 24 * 60 * 60 * 1000L) }
        var activity = start()
        fun review() = AppStart.views(activity.window.decorView).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text == "レビューする" }
        val shown = AppStart.await(40_000) { AppStart.frame(activity); review() != null }
        assertTrue("first start at ${runBlocking { AppStart.settings().observeLong(WeatherPreferenceKey.first_boot_date, -1).first() }}", shown)
        review()!!.performClick()
        assertTrue(AppStart.await { AppStart.frame(activity); shadowOf(activity).nextStartedActivity?.dataString == "https://play.google.com/store/apps/details?id=com.lanretix.pass.launcher" })

        activity = start()
        AppStart.await(3_000) { AppStart.frame(activity); false }
        assertEquals(null, review())
    }
}
