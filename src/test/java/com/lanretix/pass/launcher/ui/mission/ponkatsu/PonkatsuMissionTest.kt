/*
 * Robolectric tests that start the Launch activity against a per-test stub server and drive the
 * point-mission entry points while logged out. Each step polls with AppStart.await and pumps a
 * frame with AppStart.frame inside the poll, so Compose and fragment transactions advance between
 * checks. The dialog checks go through missionLoginDialogs. The reward check counts the claim
 * requests the server has received. tearDown shuts the server after every test.
 */
package com.lanretix.pass.launcher.ui.mission.ponkatsu

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.lanretix.pass.launcher.AppStart
import com.lanretix.pass.launcher.AppTestRunner
import com.lanretix.pass.launcher.Launch
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.entity.LoginDialogType
import com.lanretix.pass.launcher.preference.WeatherPreferenceKey
import com.lanretix.pass.launcher.ui.loginDialog.LoginDialogFragment
import com.lanretix.pass.launcher.ui.menu.MenuFragment
import com.lanretix.pass.launcher.ui.mission.ponkatsu.dialog.PonkatsuMissionDialogFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Point missions, logged out (au ID login is not rebuilt here): the launch popup, the Menu banner and the deep
 * link `ponkatsu_mission_list/3` each lead to the mission login dialog; Launch.onResume claims the campaign's
 * app-launch reward once a day, and tries again after a refused claim.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PonkatsuMissionTest {

    /**
     * A fresh stub server for each test instance; the reward test later switches it with
     * campaignStatus.
     */
    private val server = AppStart.server()
    /**
     * Passed with the server to AppStart.requests each time claims are counted.
     */
    private val requests = mutableListOf<String>()

    @After
    fun tearDown() = server.shutdown()


    /**
     * Counts only the LoginDialogFragments whose argument bundle holds
     * LoginDialogType.PonkatsuMission under any key, so login dialogs of other types are ignored.
     * The deep-link step expects 2, so the banner's dialog must still be present.
     */
    private fun Launch.missionLoginDialogs() = supportFragmentManager.fragments.filterIsInstance<LoginDialogFragment>()
        .count { f -> f.requireArguments().keySet().any { f.requireArguments().get(it) == LoginDialogType.PonkatsuMission } }

    private fun agreedStart(): Launch {
        // Only this test marks the terms as agreed, and runBlocking makes the write finish before
        // the activity is launched.
        runBlocking { AppStart.settings().putBoolean(WeatherPreferenceKey.agree_for_terms, true) }
        return AppStart.launch().get()
    }

    @Test
    fun launchPopupLeadsToTheMissionLogin() {
        val activity = agreedStart()
        // Waits until the popup fragment has a view, not only until it has been added.
        assertTrue(AppStart.await { AppStart.frame(activity); activity.supportFragmentManager.fragments.any { it is PonkatsuMissionDialogFragment && it.view != null } })
        AppStart.frame(activity)
        assertTrue(AppStart.click(AppStart.windows().last(), index = 2)) // the campaign image
        // The login dialog and the removal of the popup are awaited separately, so neither order
        // is assumed.
        assertTrue(AppStart.await { AppStart.frame(activity); activity.missionLoginDialogs() == 1 })
        assertTrue(AppStart.await { AppStart.frame(activity); activity.supportFragmentManager.fragments.none { it is PonkatsuMissionDialogFragment } })
    }

    @Test
    fun menuBannerAndDeepLinkLeadToTheMissionLogin() {
        val controller = AppStart.launch()
        val activity = controller.get()
        assertTrue(AppStart.await { activity.supportFragmentManager.fragments.isNotEmpty() })
        activity.binding.bottomNavigation.selectedItemId = R.id.menu_button
        val menu = { activity.supportFragmentManager.fragments.firstOrNull { it is MenuFragment && it.isVisible }?.view }
        // The banner is the row that draws only the campaign image (no text).
        fun banner() = menu()?.let { AppStart.views(it) }.orEmpty().filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text) == null && it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") }
        // Each poll repeats the semantics search, because the Menu's Compose content appears only
        // after frames have run.
        assertTrue(AppStart.await { AppStart.frame(activity); banner() != null })
        // Runs the node's OnClick action directly instead of simulating a touch.
        banner()!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(AppStart.await { AppStart.frame(activity); activity.missionLoginDialogs() == 1 })

        // The link reaches the already running activity through newIntent, not through a new
        // launch.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("carrot://ponkatsu_mission_list/3")))
        assertTrue(AppStart.await { AppStart.frame(activity); activity.missionLoginDialogs() == 2 })
    }

    @Test
    fun appLaunchRewardIsClaimedOnResumeOnceADay() {
        // Counts the requests to mission 1's app_launch endpoint among all the requests the server
        // has received so far.
        fun claims() = AppStart.requests(server, requests).count { it.startsWith("POST /v1/ponkatsu_mission/1/app_launch") }
        val controller = AppStart.launch()
        val activity = controller.get()
        // Pumps frames for the whole 3 s timeout, since the predicate is always false, and then
        // counts. Claims still in flight are therefore already in the baseline.
        fun settled(): Int { AppStart.await(3_000) { AppStart.frame(activity); false }; return claims() }
        assertTrue(AppStart.await { AppStart.frame(activity); claims() > 0 })
        // Not entered: the server refuses the claim (409), so the next resume tries again.
        var before = settled()
        // A pause and resume runs onResume again, which must send another claim.
        controller.pause().resume()
        assertTrue(AppStart.await { AppStart.frame(activity); claims() > before })
        // Entered: the claim is taken, and further resumes that day claim nothing.
        server.campaignStatus("wip")
        before = settled()
        controller.pause().resume()
        assertTrue(AppStart.await { AppStart.frame(activity); claims() > before })
        before = settled()
        controller.pause().resume()
        // A third resume after the accepted claim leaves the count unchanged, even after settling.
        assertEquals(before, settled())
    }
}
