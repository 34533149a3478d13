package com.lanretix.pass.launcher.ui.home

import android.Manifest
import android.net.Uri
import android.webkit.WebView
import com.lanretix.android.lola.secure.LOLaCore
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import app.databinding.DashboardBase
import com.lanretix.pass.launcher.AppStart
import com.lanretix.pass.launcher.AppTestRunner
import com.lanretix.pass.launcher.pastTheStart
import com.lanretix.pass.launcher.dashboard
import com.lanretix.pass.launcher.Launch
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.finishBackgroundPage
import com.lanretix.pass.launcher.entity.City
import com.lanretix.pass.launcher.repository.DeviceDataRepository
import kotlinx.coroutines.runBlocking
import com.lanretix.pass.launcher.ui.webview.PlainWebViewFragment
import com.lanretix.pass.launcher.ui.areasetting.DistrictSelectionFragment
import com.lanretix.pass.launcher.ui.loginDialog.LoginDialogFragment
import com.lanretix.pass.launcher.ui.shopping.ShoppingFragment
import com.lanretix.pass.launcher.ui.train.TrainRouteRegisterDialogFragment
import androidx.core.view.isVisible
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * Home's first tab starts with the dashboard of the server's widget; its tiles go where the code sends them: the
 * weather, with no area chosen, to the area setting, with a city chosen to its weather page; Shopping and Gacha, logged out, to the login dialog; the train
 * to the route dialog, whose "not now" opens the operation page, which the tile opens at once after "don't show again".
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DashboardTest {

    private val server = AppStart.server()

    @After
    fun tearDown() {
        server.shutdown()
        LOLaCore.getInstance().clearAllCache() // the library's store outlives the test's app in this JVM
    }

    @Test
    fun tilesOpenTheirDestinations() {
        AppStart.pastTheStart()
        var activity = AppStart.launch().get()
        fun opens(tile: (DashboardBase) -> android.view.View, done: () -> Boolean) {
            tile(AppStart.dashboard(activity)).performClick()
            assertTrue(activity.supportFragmentManager.fragments.toString(), AppStart.await { AppStart.frame(activity); done() })
        }
        fun page() = (activity.supportFragmentManager.findFragmentById(R.id.contentContainer) as? PlainWebViewFragment)
            ?.takeIf { it.isResumed }?.binding?.mWebView?.let { shadowOf(it).lastLoadedUrl }
        fun shown(type: Class<*>) = activity.supportFragmentManager.fragments.any { type.isInstance(it) }
        fun dismissLoginDialog() = (activity.supportFragmentManager.fragments.first { it is LoginDialogFragment } as LoginDialogFragment).dismiss()
        opens({ it.shoppingBinding.root }) { shown(LoginDialogFragment::class.java) }
        dismissLoginDialog()
        opens({ it.gachaBinding.root }) { shown(LoginDialogFragment::class.java) }
        dismissLoginDialog()
        opens({ it.weatherBinding.root }) { shown(DistrictSelectionFragment::class.java) }

        // A city chosen, the weather tile opens its weather page.
        val city = City(1, 13, "東京都", "千代田区", "千代田", "ち", 13101)
        runBlocking { AppStart.single<DeviceDataRepository>("DeviceDataRepositoryProvider").saveCity(city) }
        activity = AppStart.launch().get()
        opens({ it.weatherBinding.root }) { page() == city.weatherDetailUrl }
        // The weather page's frame bids for its overlay ad, which shows in the page's bar.
        val bar = (activity.supportFragmentManager.findFragmentById(R.id.contentContainer) as PlainWebViewFragment).binding!!.mToolbar
        assertTrue(AppStart.await { AppStart.frame(activity); bar.adView.isVisible })
        assertTrue(server.adBeacons().toString(), AppStart.await { AppStart.frame(activity); server.adBeacons().any { it.startsWith("imp ") } })

        val operationPage = "https://navi.example/v2/operation-train?from=autop0004_operation_popup "
        activity = AppStart.launch().get()
        opens({ it.trainBinding.root }) { shown(TrainRouteRegisterDialogFragment::class.java) }
        var dialog: android.view.View? = null
        assertTrue(AppStart.await { AppStart.frame(activity); dialog = AppStart.windows().lastOrNull { "Train route register not register" in AppStart.composeTexts(it) }; dialog != null })
        AppStart.composeNodes(dialog!!).first { it.config.contains(SemanticsProperties.ToggleableState) } // "don't show again"
            .config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.frame(activity)
        assertTrue(AppStart.click(dialog!!, "Train route register not register"))
        assertTrue(AppStart.await { AppStart.frame(activity); page() == operationPage })
        activity = AppStart.launch().get()
        opens({ it.trainBinding.root }) { page() == operationPage && !shown(TrainRouteRegisterDialogFragment::class.java) }

        // SmartPass, My au and Point open their apps' links; Horoscope its page in the app.
        activity = AppStart.launch().get()
        mapOf<String, (DashboardBase) -> android.view.View>(
            "smps-app://osusume/" to { b -> b.smartPassBinding.root },
            "https://app.adjust.com/" to { b -> b.myAuBinding.root },
            "auwallet://https://points.example/point" to { b -> b.pointBinding.root },
        ).forEach { (link, tile) -> opens(tile) { shadowOf(activity).nextStartedActivity?.dataString?.startsWith(link) == true } }
        opens({ it.horoscopeBinding.root }) { page() == "https://fortune.example/servicetop-new/astro/ranking/" }
    }

    /** Logged out, taps the Shopping tile, then its login dialog's login button; [forgetUsers] first refuses the user's token. */
    private fun tapShoppingLogin(forgetUsers: Boolean = false): Launch {
        AppStart.pastTheStart()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS)
        val activity = AppStart.launch().get()
        val log = mutableListOf<String>() // the start's own au ID disconnect ends first (see AppStart.settledMenu)
        assertTrue(AppStart.await { AppStart.frame(activity); AppStart.requests(server, log).count { it.startsWith("DELETE /v1/auid/connect") } == 3 })
        if (forgetUsers) server.forgetUsers()
        AppStart.dashboard(activity).shoppingBinding.root.performClick()
        var dialog: android.view.View? = null
        assertTrue(AppStart.await { AppStart.frame(activity); dialog = AppStart.windows().lastOrNull { "ログインする" in AppStart.composeTexts(it) }; dialog != null })
        assertTrue(AppStart.click(dialog!!, "ログインする"))
        return activity
    }

    /** The sign-in refused twice (401: the server no longer knows the user's token), the network error shows and the dialog closes. */
    @Test
    fun shoppingLoginDialogClosesWhenTheConnectionIsRefused() {
        val activity = tapShoppingLogin(forgetUsers = true)
        val error = activity.getString(R.string.error_network_message)
        assertTrue(AppStart.await { AppStart.frame(activity); ShadowToast.getTextOfLatestToast() == error })
        assertTrue(AppStart.await { AppStart.frame(activity); activity.supportFragmentManager.fragments.none { it is LoginDialogFragment } })
    }

    /**
     * Logged out, the Shopping tile's login dialog signs in (LOLa's stand-ins, the VTKT page in the background WebView)
     * and opens Shopping, whose WebView loads the shop through the connect URL.
     */
    @Test
    fun shoppingLoginDialogSignsInAndOpensTheShop() {
        val activity = tapShoppingLogin()
        AppStart.finishBackgroundPage(activity, cookies = listOf("CCAANCH=hashed-au-id", "ACST=au-access"))
        val shop = "https://account.shop.example/super-app/connect?target_url=" + Uri.encode("https://shop.example/?aff_id=AFFILIATE_ID")
        fun shopPage() = (activity.supportFragmentManager.findFragmentById(R.id.contentContainer) as? ShoppingFragment)
            ?.view?.findViewById<WebView>(R.id.webView)?.let { shadowOf(it).lastLoadedUrl }
        assertTrue(activity.supportFragmentManager.fragments.toString(), AppStart.await { AppStart.frame(activity); shopPage() == shop })
    }
}
