/*
 * Drives a first start of the app through the initial tutorial, entirely from tests. It launches
 * the app with AppStart, then waits frame by frame until the next page fragment is shown, as found
 * by `page`, before tapping one of that page's texts. Server calls are checked through
 * AppStart.requests, which is given this class's server and its `requests` list. Each test builds
 * its own server with the fields, and `tearDown` shuts it down and clears LOLaCore's cache.
 * `startTutorialToPushPage` expects an activity that has just been launched and is headed for the
 * welcome page.
 */
package com.lanretix.pass.launcher.ui.initialTutorial

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.text.Spanned
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lanretix.pass.launcher.AppStart
import com.lanretix.pass.launcher.AppTestRunner
import com.lanretix.pass.launcher.finishBackgroundPage
import com.lanretix.pass.launcher.Launch
import com.lanretix.pass.launcher.ui.home.HomeFragment
import com.lanretix.pass.launcher.ui.initialTutorial.login.InitialTutorialLoginPageFragment
import com.lanretix.pass.launcher.ui.initialTutorial.pushPermission.InitialTutorialPushPermissionPageFragment
import com.lanretix.pass.launcher.ui.initialTutorial.userDemographics.InitialTutorialUserDemographicsPageFragment
import com.lanretix.pass.launcher.ui.initialTutorial.welcome.InitialTutorialWelcomePageFragment
import com.lanretix.pass.launcher.ui.mission.ponkatsu.dialog.PonkatsuMissionDialogFragment
import com.lanretix.pass.launcher.util.AwsConfig
import com.lanretix.android.lola.secure.LOLaCore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A first start (terms not agreed, as a new install stores it) runs the initial tutorial over Home: welcome
 * (terms link → browser, agree), login page (go on without login), demographics (posted to the server), push
 * permission (asks POST_NOTIFICATIONS), then Home; the agreement is kept, so the next start skips the tutorial.
 * The login page's au ID button signs in as the Menu's row does, then goes on to demographics.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class InitialTutorialTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own server. The properties
     * are set in `also`, when the instance is built, so they are in place before any launch in a
     * test body.
     */
    private val server = AppStart.server().also {
        // The terms and privacy pages that the app's settings name (the server's, as in its init settings).
        System.setProperty("carrot.termsUrl", it.url("/pages/terms.html"))
        System.setProperty("carrot.privacyPolicyUrl", it.url("/pages/privacy.html"))
    }
    /**
     * Passed to AppStart.requests together with the server on every check of what the app sent.
     */
    private val requests = mutableListOf<String>()

    @After
    fun tearDown() {
        server.shutdown()
        // Clears the LOLaCore store, which the login test keeps past its app, so the next test
        // does not start with this one's sign-in.
        LOLaCore.getInstance().clearAllCache()
    }

    /**
     * Returns the first fragment of type T whose view is shown, or null when there is none yet.
     * `isShown` needs the view and all its ancestors to be visible and attached, so a page whose
     * view is hidden is skipped.
     */
    private inline fun <reified T : Fragment> Launch.page(): T? =
        supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.view?.isShown == true }


    /** Taps the link [target] of the welcome text the way a finger does: down and up over its first letter. */
    private fun tapLink(view: TextView, target: String) {
        val text = view.text as Spanned
        // Throws if no span has the URL [target]. If the span starts at 10, the offset is 11, and
        // its leading edge lies just past the first letter, inside the span.
        val offset = text.getSpanStart(text.getSpans(0, text.length, URLSpan::class.java).first { it.url == target }) + 1
        val line = view.layout.getLineForOffset(offset)
        // Layout coordinates are measured from the text area, so the padding is added to get view
        // coordinates.
        val x = view.totalPaddingLeft + view.layout.getPrimaryHorizontal(offset)
        // This is the line's vertical middle. For example, a line from 0 to 40 with a top padding
        // of 8 gives 8 + 20 = 28.
        val y = view.totalPaddingTop + (view.layout.getLineTop(line) + view.layout.getLineBottom(line)) / 2f
        // Sends a down event and then an up event at the same point, with zero times and no meta
        // state. The view's own touch handling sees them as a tap.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { view.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, y, 0)) }
    }

    /**
     * Agrees on the welcome page, skips the login page, picks the gender shown as 女性 and goes on
     * to the push page. Each wait runs frames until the next page is shown, because page changes
     * only finish over frames.
     */
    private fun startTutorialToPushPage(activity: Launch) {
        assertTrue(AppStart.await { AppStart.frame(activity); activity.page<InitialTutorialWelcomePageFragment>() != null })
        AppStart.click(activity.page<InitialTutorialWelcomePageFragment>()!!.requireView(), "同意する")
        assertTrue(AppStart.await { AppStart.frame(activity); activity.page<InitialTutorialLoginPageFragment>() != null })
        AppStart.click(activity.page<InitialTutorialLoginPageFragment>()!!.requireView(), "ログインなしで次へ")
        assertTrue(AppStart.await { AppStart.frame(activity); activity.page<InitialTutorialUserDemographicsPageFragment>() != null })
        val demographics = activity.page<InitialTutorialUserDemographicsPageFragment>()!!.requireView()
        AppStart.click(demographics, "女性")
        // Runs a frame so the gender choice takes effect before the next button is tapped.
        AppStart.frame(activity)
        AppStart.click(demographics, "次へ")
        assertTrue(AppStart.await { AppStart.frame(activity); activity.page<InitialTutorialPushPermissionPageFragment>() != null })
    }

    @Test
    fun firstStartRunsTheTutorialToHomeAndKeepsTheAgreement() {
        // The controller is kept so the activity can be paused, stopped and destroyed before the
        // second start.
        val controller = AppStart.launch()
        val activity = controller.get()
        assertTrue(AppStart.await { AppStart.frame(activity); activity.page<InitialTutorialWelcomePageFragment>() != null })
        val welcome = activity.page<InitialTutorialWelcomePageFragment>()!!.requireView()
        // Finds the TextView whose spans include the URL `TERMS`. The same view carries `PRIVACY`.
        val links = AppStart.views(welcome).filterIsInstance<TextView>().first { it.text is Spanned && "TERMS" in (it.text as Spanned).getSpans(0, it.text.length, URLSpan::class.java).map { s -> s.url } }
        tapLink(links, "TERMS")
        tapLink(links, "PRIVACY")
        AppStart.frame(activity)
        // Each `nextStartedActivity` call removes one intent until the queue returns null, which
        // ends the sequence. Comparing as sets ignores the order and any duplicates.
        val opened = generateSequence { shadowOf(activity).nextStartedActivity }.filter { it.action == Intent.ACTION_VIEW }.map { it.dataString }.toList()
        assertEquals(setOf(AwsConfig.termsUrl(), AwsConfig.privacyPolicyUrl()), opened.toSet())

        startTutorialToPushPage(activity)
        // The message is the request list, so a failure shows what was sent. The post must carry
        // the gender chosen in `startTutorialToPushPage`.
        assertTrue(AppStart.requests(server, requests).toString(), AppStart.requests(server, requests).any { it.startsWith("POST /v1/user/demographic") && "gender_name=female" in it })
        val pushPage = activity.page<InitialTutorialPushPermissionPageFragment>()!!.requireView()
        assertTrue("通知を許可すると、重要なニュースや災害\n情報をいち早く受け取ることができます。" in AppStart.composeTexts(pushPage)) // the plain variant
        AppStart.click(pushPage, "通知を受け取る")
        // Waits until the app has asked for a permission.
        assertTrue(AppStart.await { AppStart.frame(activity); shadowOf(activity).lastRequestedPermission != null })
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        // The answer is given by calling the activity directly, using the request code it asked
        // with.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // The tutorial has ended once no BaseTutorialFragment is left.
        assertTrue(AppStart.await { AppStart.frame(activity); activity.supportFragmentManager.fragments.none { it is BaseTutorialFragment<*> } })
        assertTrue(activity.supportFragmentManager.findFragmentByTag(Launch.TAG_HOME)!!.isVisible)

        // The next start goes past the tutorial to the next launch prompt (the mission popup).
        controller.pause().stop().destroy()
        // A second launch in the same test, against the same server, after the first activity was
        // destroyed.
        val again = AppStart.launch().get()
        // The mission dialog appearing marks the second start as settled before its fragments are
        // checked.
        assertTrue(AppStart.await { AppStart.frame(again); again.supportFragmentManager.fragments.any { it is PonkatsuMissionDialogFragment } })
        assertTrue(again.supportFragmentManager.fragments.none { it is BaseTutorialFragment<*> })
        assertTrue(again.supportFragmentManager.findFragmentByTag(Launch.TAG_HOME) is HomeFragment)
    }

    @Test
    fun pushPageIsTheImprovedOneUnderItsAbFlag() {
        // Set before the launch, so the flag is served from the start.
        server.abTests["tutorial_push_improvement"] = 1
        val activity = AppStart.launch().get()
        startTutorialToPushPage(activity)
        val texts = AppStart.composeTexts(activity.page<InitialTutorialPushPermissionPageFragment>()!!.requireView())
        assertTrue(texts.toString(), "アプリおよび、Androidの設定でいつでも変更できます。" in texts)
    }

    @Test
    fun loginPageSignsInThenGoesOn() {
        // Granted before the launch, so the app finds the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS)
        val activity = AppStart.launch().get()
        assertTrue(AppStart.await { AppStart.frame(activity); activity.page<InitialTutorialWelcomePageFragment>() != null })
        AppStart.click(activity.page<InitialTutorialWelcomePageFragment>()!!.requireView(), "同意する")
        // The start's own logged-out disconnect ends first, as in AppStart.settledMenu.
        assertTrue(AppStart.await { AppStart.frame(activity); activity.page<InitialTutorialLoginPageFragment>() != null &&
            AppStart.requests(server, requests).count { it.startsWith("DELETE /v1/auid/connect") } == 3 })
        assertTrue(AppStart.click(activity.page<InitialTutorialLoginPageFragment>()!!.requireView(), "au IDログインする"))
        AppStart.finishBackgroundPage(activity, cookies = listOf("CCAANCH=hashed-au-id", "ACST=au-access"))
        assertTrue(AppStart.await { AppStart.frame(activity); activity.page<InitialTutorialUserDemographicsPageFragment>() != null })
        // The connect post is checked after the demographics page appears.
        assertTrue(AppStart.requests(server, requests).toString(), AppStart.requests(server, requests).any { it.startsWith("POST /v2/auid/connect") })
    }
}
