package com.lanretix.pass.launcher.usecase

import android.content.Intent
import android.content.pm.ShortcutManager
import android.provider.Settings
import androidx.fragment.app.DialogFragment
import com.lanretix.pass.launcher.AppStart
import com.lanretix.pass.launcher.AppTestRunner
import com.lanretix.pass.launcher.Launch
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.preference.WeatherPreferenceKey
import com.lanretix.pass.launcher.ui.mission.ponkatsu.dialog.PonkatsuMissionDialogFragment
import com.lanretix.pass.launcher.ui.pushRequestDialog.PushRequestDialogFragment
import com.lanretix.pass.launcher.ui.tabTutorialDialog.TabTutorialDialogFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The launch-time prompts (LaunchNavigationUseCase via HomeViewModel.observeNavigation): with terms agreed and
 * every prompt due, each start shows one, in the code's order — mission popup, tab tutorial overlay, push
 * re-request dialog, home-screen shortcut, review snackbar — and a prompt once dealt with does not come again.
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

    private fun started(activity: Launch) = generateSequence { shadowOf(activity).nextStartedActivity }.toList()

    @Test
    fun promptsComeOneAStartInTheCodesOrderAndOnce() {
        server.abTests["push_re_request"] = 1
        runBlocking {
            AppStart.settings().putBoolean(WeatherPreferenceKey.agree_for_terms, true)
            // The last notification-permission request, three days ago (over the two days the re-request waits).
            AppStart.settings().putLong(WeatherPreferenceKey.push_request_date, System.currentTimeMillis() - 3 * DAY)
        }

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

        // 3: the push re-request dialog; "設定を変更する" opens the OS notification settings of the app.
        activity = start()
        started(activity)
        activity.awaitDialog<PushRequestDialogFragment>()!!
        AppStart.frame(activity)
        assertTrue(AppStart.windows().any { AppStart.click(it, "設定を変更する") })
        AppStart.frame(activity)
        val settings = started(activity).single { it.action == Settings.ACTION_APP_NOTIFICATION_SETTINGS }
        assertEquals(activity.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        server.abTests["push_re_request"] = 0 // the experiment ends

        // 4: the home-screen shortcut is requested.
        activity = start()
        val shortcuts = activity.getSystemService(ShortcutManager::class.java)
        assertTrue(AppStart.await { AppStart.frame(activity); shortcuts.pinnedShortcuts.isNotEmpty() })
        assertEquals(listOf("au_service_today_shortcut"), shortcuts.pinnedShortcuts.map { it.id })

        // 5: thirty days after the first start, the review snackbar; its button opens the store page.
        runBlocking { AppStart.settings().putLong(WeatherPreferenceKey.first_boot_date, System.currentTimeMillis() - 31 * DAY) }
        activity = start()
        assertTrue(AppStart.await { AppStart.frame(activity); activity.findViewById<android.view.View>(R.id.review)?.isShown == true })
        started(activity)
        activity.findViewById<android.view.View>(R.id.review).performClick()
        AppStart.frame(activity)
        val store = started(activity).single { it.action == Intent.ACTION_VIEW }
        assertEquals("https://play.google.com/store/apps/details?id=com.lanretix.pass.launcher", store.dataString)

        // 6: nothing is due any more.
        activity = start()
        AppStart.await(3_000) { AppStart.frame(activity); false }
        assertTrue(activity.supportFragmentManager.fragments.none { it is DialogFragment })
        assertFalse(activity.findViewById<android.view.View>(R.id.review)?.isShown == true)
        assertEquals(1, shortcuts.pinnedShortcuts.size)
    }

    companion object {
        private const val DAY = 24 * 60 * 60 * 1000L
    }
}
