package com.lanretix.pass.launcher.ui

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.lanretix.pass.launcher.AppStart
import com.lanretix.pass.launcher.AppTestRunner
import com.lanretix.pass.launcher.Launch
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.dashboard
import com.lanretix.pass.launcher.pastTheStart
import com.lanretix.pass.launcher.ui.articleSearch.ArticleSearchFragment
import com.lanretix.pass.launcher.ui.webview.PlainWebViewFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers

/**
 * The screens on a phone of 360 by 740 dp, walked by touch from the start: each control that the code wires
 * has a size, lies on the screen and is what a touch at its centre reaches (no view or bar covers it).
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class ScreenLayoutTest {

    private val server = AppStart.server()

    @After
    fun tearDown() = server.shutdown()

    /** The centre of [view] in its window. */
    private fun centre(view: View): Pair<Float, Float> {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return at[0] + view.width / 2f to at[1] + view.height / 2f
    }

    /** The view that a touch at the centre of [view] reaches, after checking that [view] has a size and lies on the screen. */
    private fun touched(activity: Launch, view: View, name: String): View {
        val root = activity.window.decorView
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        assertTrue("$name is 0 px: ${view.width}x${view.height}", view.isShown && view.width > 0 && view.height > 0)
        assertTrue("$name is off the screen at ${at.toList()}", at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= root.width && at[1] + view.height <= root.height)
        val (x, y) = centre(view)
        val time = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // The deepest view that a group handed the touch to (Compose hands it on to the views it hosts, too).
        val target = AppStart.views(root).filterIsInstance<ViewGroup>()
            .mapNotNull { group -> ReflectionHelpers.getField<Any?>(group, "mFirstTouchTarget")?.let { ReflectionHelpers.getField<View>(it, "child") } }
            .maxByOrNull { generateSequence(it) { v -> v.parent as? View }.count() } ?: root
        return target.also { root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, x, y, 0)) }
    }

    /** Fails unless a touch at the centre of [view] reaches it (or a view inside it). */
    private fun assertReachable(activity: Launch, view: View, name: String) {
        val target = touched(activity, view, name)
        assertTrue("a touch on $name reaches $target", generateSequence(target) { it.parent as? View }.any { it === view })
    }

    /** Taps [view] as a finger does: down and up at its centre. */
    private fun tap(activity: Launch, view: View, name: String) {
        assertReachable(activity, view, name)
        val (x, y) = centre(view)
        val time = SystemClock.uptimeMillis()
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun controlsFromTheStartAreOnTheScreenAndTakeATouch() {
        AppStart.pastTheStart()
        val activity = AppStart.launch().get()
        val dashboard = AppStart.dashboard(activity)

        // Home: the search bar, the tab strip, the dashboard's tiles and the bottom navigation.
        val home = activity.supportFragmentManager.findFragmentByTag("home")!!.requireView()
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        (0 until tabs.tabCount).forEach { assertReachable(activity, tabs.getTabAt(it)!!.view, "tab $it") }
        mapOf(
            "weather" to dashboard.weatherBinding.root, "gacha" to dashboard.gachaBinding.root, "my au" to dashboard.myAuBinding.root,
            "point" to dashboard.pointBinding.root, "smart pass" to dashboard.smartPassBinding.root, "train" to dashboard.trainBinding.root,
            "horoscope" to dashboard.horoscopeBinding.root, "shopping" to dashboard.shoppingBinding.root,
        ).forEach { (name, tile) -> assertReachable(activity, tile, "the $name tile") }
        listOf(R.id.home_button, R.id.video_button, R.id.menu_button).forEach { assertReachable(activity, activity.findViewById(it), "bottom item $it") }

        // The search bar opens the search, over the bottom navigation.
        tap(activity, home.findViewById(R.id.text), "the search bar")
        assertTrue(AppStart.await { AppStart.frame(activity); activity.supportFragmentManager.fragments.any { it is ArticleSearchFragment && it.isResumed } })
        val search = activity.supportFragmentManager.fragments.first { it is ArticleSearchFragment }.requireView()
        assertTrue("the bottom navigation covers the search", touched(activity, activity.binding.bottomNavigation, "the bottom navigation's place") !in AppStart.views(activity.binding.bottomNavigation))
        assertTrue(AppStart.click(activity.window.decorView, "キャンセル"))
        assertTrue(AppStart.await { AppStart.frame(activity); !search.isAttachedToWindow && home.isShown })

        // The horoscope tile opens its page, whose bottom bar's home button leads back Home.
        tap(activity, AppStart.dashboard(activity).horoscopeBinding.root, "the horoscope tile")
        fun page() = activity.supportFragmentManager.fragments.firstOrNull { it is PlainWebViewFragment && it.isResumed } as PlainWebViewFragment?
        assertTrue(AppStart.await { AppStart.frame(activity); page() != null })
        tap(activity, page()!!.binding.mToolbar.centerSpacer, "the page's home button")
        assertTrue(AppStart.await { AppStart.frame(activity); page() == null && home.isShown })
    }
}
