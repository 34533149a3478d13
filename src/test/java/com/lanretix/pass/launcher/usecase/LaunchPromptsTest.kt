package com.lanretix.pass.launcher.usecase

import androidx.fragment.app.DialogFragment
import com.lanretix.pass.launcher.AppStart
import com.lanretix.pass.launcher.AppTestRunner
import com.lanretix.pass.launcher.Launch
import com.lanretix.pass.launcher.preference.WeatherPreferenceKey
import com.lanretix.pass.launcher.ui.mission.ponkatsu.dialog.PonkatsuMissionDialogFragment
import com.lanretix.pass.launcher.ui.tabTutorialDialog.TabTutorialDialogFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The launch-time prompts (LaunchNavigationUseCase via HomeViewModel.observeNavigation): with terms agreed, each
 * start shows one prompt in the code's order — the mission popup, then the tab tutorial overlay — and a prompt
 * once dealt with does not come again.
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
}
