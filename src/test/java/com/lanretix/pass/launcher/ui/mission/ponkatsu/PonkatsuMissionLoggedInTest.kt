package com.lanretix.pass.launcher.ui.mission.ponkatsu

import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DashboardBase
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.lanretix.android.lola.secure.LOLaCore
import com.lanretix.pass.launcher.AppStart
import com.lanretix.pass.launcher.AppTestRunner
import com.lanretix.pass.launcher.Launch
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.clickText
import com.lanretix.pass.launcher.entity.ListItem
import com.lanretix.pass.launcher.login
import com.lanretix.pass.launcher.ui.mission.ponkatsu.list.PonkatsuMissionListFragment
import com.lanretix.pass.launcher.ui.tab.TabFragment
import com.lanretix.pass.launcher.ui.tab.TabListAdapter
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers

/**
 * Point missions, logged in with au ID: the Menu banner opens the mission list, which enters the campaign
 * (`POST /{campaign}/entry`) and shows the missions; the next opening claims the day's app launch (day 2 opens),
 * that mission's button opens the weather-area setting, where a city set achieves it (`POST /{campaign}/achievement/{mission}`),
 * and its point button takes the reward (`POST /{campaign}/give_point/{mission}`); it shows as obtained. An article read
 * achieves day 1's reading mission. Day 1's mission buttons go Home (where the My au tile achieves its mission) and to
 * the video tab (where a video article read achieves its mission).
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PonkatsuMissionLoggedInTest {

    private val server = AppStart.server()
    private val requests = mutableListOf<String>()

    @After
    fun tearDown() {
        server.shutdown()
        LOLaCore.getInstance().clearAllCache()
    }

    private fun posted(path: String) = AppStart.await { AppStart.requests(server, requests).any { it.startsWith("POST /v1/ponkatsu_mission/1/$path ") } }

    /** From the Menu tab, the mission banner (the row that draws only the campaign image) opens the list; it shows [texts]. */
    private fun openList(activity: Launch, vararg texts: String) {
        val root = activity.window.decorView
        activity.binding.bottomNavigation.selectedItemId = R.id.menu_button
        fun banner() = AppStart.composeNodes(root).firstOrNull {
            it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text) == null && it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("")
        }
        assertTrue(AppStart.await { AppStart.frame(activity); banner() != null })
        banner()!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(AppStart.composeTexts(root).toString(), AppStart.await { AppStart.frame(activity); AppStart.composeTexts(root).containsAll(texts.toList()) })
    }

    /** The shown clickable nodes that read [text] (a mission's button reads its achievement criteria). */
    private fun buttons(activity: Launch, text: String) = AppStart.composeNodes(activity.window.decorView)
        .filter { n -> n.config.contains(SemanticsActions.OnClick) && n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    @Test
    fun missionsAreEnteredAchievedAndRewarded() {
        // A device online: the active network (Wi-Fi) reaches the internet, which the reward's post checks first.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        })
        val activity = AppStart.login(server, requests)
        val root = activity.window.decorView
        openList(activity, "記事をひとつ読む", "「天気」の地域を設定する")
        assertTrue(posted("entry"))
        // The top bar's back button: the topmost clickable node.
        AppStart.composeNodes(root).filter { it.config.contains(SemanticsActions.OnClick) }.minBy { it.boundsInRoot.top }.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(AppStart.await { AppStart.frame(activity); activity.supportFragmentManager.fragments.none { it is PonkatsuMissionListFragment } })
        // Opened again, the list first claims the day's launch: day 2's weather mission opens, with its button.
        openList(activity, "「天気」の地域を設定する")
        assertTrue(AppStart.composeTexts(root).toString(), AppStart.await { AppStart.frame(activity); buttons(activity, "1").size == 4 })
        buttons(activity, "1")[1].config[SemanticsActions.OnClick].action!!.invoke() // opens the weather-area setting
        for (place in listOf("関東", "東京都", "港区")) {
            assertTrue(AppStart.await { AppStart.frame(activity); place in AppStart.composeTexts(root) })
            AppStart.clickText(root, place)
        }
        assertTrue(AppStart.await { (ShadowDialog.getLatestDialog() as AlertDialog?)?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(posted("achievement/2"))

        openList(activity, "ポイント\nをもらう")
        AppStart.clickText(root, "ポイント\nをもらう")
        assertTrue(posted("give_point/2"))
        assertTrue(AppStart.await { AppStart.frame(activity); "獲得済" in AppStart.composeTexts(root) })

        // An article read to its end (its page finished) achieves day 1's reading mission.
        ReflectionHelpers.callInstanceMethod<Unit>(activity, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("carrot://article/102"))))
        fun page() = AppStart.views(root).filterIsInstance<WebView>().firstOrNull { shadowOf(it).lastLoadDataWithBaseURL != null }
        assertTrue(AppStart.await { AppStart.frame(activity); page() != null })
        page()!!.let { shadowOf(it).webViewClient.onPageFinished(it, it.url) }
        assertTrue(posted("achievement/1"))
    }

    /**
     * Day 1's list: the reading mission's button goes Home, where the My au tile achieves its mission; the video
     * mission's button goes to the video tab, where a video article read to its end achieves that mission.
     */
    @Test
    fun listButtonsLeadHomeAndToTheVideoTabWhereTheirMissionsAreAchieved() {
        val activity = AppStart.login(server, requests)
        val root = activity.window.decorView
        val fm = activity.supportFragmentManager
        fun shownTab() = AppStart.views(root).filterIsInstance<RecyclerView>()
            .firstOrNull { it.isShown && it.adapter is TabListAdapter && IntArray(2).also(it::getLocationOnScreen)[0] == 0 }
        openList(activity, "記事をひとつ読む", "「My au」を押す", "「動画タブ」で動画の記事を読む")
        assertTrue(AppStart.await { AppStart.frame(activity); buttons(activity, "1").size == 3 })
        buttons(activity, "1")[0].config[SemanticsActions.OnClick].action!!.invoke() // reading: Home
        assertTrue(AppStart.await { AppStart.frame(activity); fm.findFragmentByTag("home")?.isVisible == true && fm.fragments.none { it is PonkatsuMissionListFragment } })
        var board: DashboardBase? = null
        assertTrue(AppStart.await { AppStart.frame(activity); board = shownTab()?.findViewHolderForAdapterPosition(0)?.let { ReflectionHelpers.getField<Any>(it, "binding") as? DashboardBase }; board != null })
        board!!.myAuBinding.root.performClick()
        assertTrue(posted("achievement/3"))

        // Opened again (day 2 opens too), the video mission's button, the last left, goes to the video tab.
        openList(activity, "「動画タブ」で動画の記事を読む")
        assertTrue(AppStart.await { AppStart.frame(activity); buttons(activity, "1").size == 3 })
        buttons(activity, "1").last().config[SemanticsActions.OnClick].action!!.invoke()
        fun row() = shownTab()?.takeIf { FragmentManager.findFragment<TabFragment>(it).viewModel.location.logLocation == "tab:1050" }
            ?.let { list -> list.children.firstOrNull { ((list.adapter as TabListAdapter).getItem(list.getChildAdapterPosition(it)).listItem as? ListItem.ArticleListItem)?.content?.id == 107L } }
        assertTrue(AppStart.await { AppStart.frame(activity); row() != null })
        row()!!.performClick()
        fun page() = AppStart.views(root).filterIsInstance<WebView>().firstOrNull { shadowOf(it).lastLoadDataWithBaseURL != null }
        assertTrue(AppStart.await { AppStart.frame(activity); page() != null })
        page()!!.let { shadowOf(it).webViewClient.onPageFinished(it, it.url) }
        assertTrue(posted("achievement/4"))
    }
}
