package com.lanretix.pass.launcher.ui.login

import android.content.DialogInterface
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import com.lanretix.android.lola.secure.LOLaCore
import com.lanretix.pass.launcher.AppStart
import com.lanretix.pass.launcher.AppTestRunner
import com.lanretix.pass.launcher.MainViewModel
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.settledMenu
import com.lanretix.pass.launcher.tapLoginRow
import com.lanretix.pass.launcher.clickText
import com.lanretix.pass.launcher.finishBackgroundPage
import com.lanretix.pass.launcher.login
import androidx.lifecycle.ViewModelProvider
import androidx.compose.ui.semantics.SemanticsActions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/**
 * au ID login and logout from the Menu: LOLa's token (its native library and sign-in page are stand-ins),
 * `POST /v2/auid/connect`, the background WebView's VTKT page, the nazs/pazs sync and the stored login state
 * bring the logged-in rows with the balance of `GET /v1/auid/inquiry`; logout clears them again.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AuLoginTest {

    private val server = AppStart.server()
    private val requests = mutableListOf<String>()
    private val loginRow = "ログインすると、お得な情報が届く！ポイントが貯まる！"

    @After
    fun tearDown() {
        server.shutdown()
        LOLaCore.getInstance().clearAllCache() // the library's store outlives the test's app in this JVM
    }

    private fun paths() = AppStart.requests(server, requests).map { it.split(' ').take(2).joinToString(" ") }

    @Test
    fun loginFromTheMenuRow() {
        AppStart.login(server, requests)
        assertTrue(AppStart.await { paths().containsAll(listOf("POST /v2/auid/connect", "POST /api/v2/sync", "GET /api/v2/sync/app", "GET /v1/auid/inquiry")) })
        assertTrue(requests.first { it.startsWith("POST /api/v2/sync") }.contains("hashed-au-id"))
    }

    @Test
    fun logoutAfterTheConfirmDialog() {
        val activity = AppStart.login(server, requests)
        val vtkt = ReflectionHelpers.getField<WebView>(ReflectionHelpers.getField(activity, "auLoginManager"), "webView").let { shadowOf(it).lastLoadedUrl }
        val root = activity.window.decorView
        val before = paths().size
        AppStart.clickText(root, "au ID ログアウト")
        assertTrue(AppStart.await { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppStart.finishBackgroundPage(activity, previous = vtkt)
        // The list was scrolled to the logout row at its end; that row goes, and at the top the login row is back.
        assertTrue(AppStart.await { AppStart.frame(activity); AppStart.composeTexts(root).let { "ライセンス" in it && "au ID ログアウト" !in it } })
        AppStart.composeNodes(root).last { it.config.contains(SemanticsActions.ScrollBy) }.config[SemanticsActions.ScrollBy].action!!.invoke(0f, -20_000f)
        assertTrue(AppStart.await { AppStart.frame(activity); loginRow in AppStart.composeTexts(root) })
        assertTrue(AppStart.await { "DELETE /v1/auid/connect" in paths().drop(before) })
        assertEquals(null, ViewModelProvider(activity)[MainViewModel::class.java].getLoginState())
    }

    /**
     * A connection refused with 401 (the server no longer knows the user's token, as after its restart) signs in once
     * more; refused again, the network error shows and no third try is made.
     */
    @Test
    fun refusedConnectionSignsInOnceMore() {
        val activity = AppStart.settledMenu(server, requests)
        server.forgetUsers()
        val before = requests.size
        AppStart.tapLoginRow(activity)
        val error = activity.getString(R.string.error_network_message)
        assertTrue(AppStart.await { AppStart.frame(activity); ShadowToast.getTextOfLatestToast() == error })
        AppStart.await(2_000) { AppStart.frame(activity); false }
        val connects = AppStart.requests(server, requests).drop(before).filter { it.startsWith("POST /v2/auid/connect") }
        assertEquals(2, connects.size)
        assertTrue(connects[0] != connects[1]) // the second with the token of a new sign-in
    }
}
