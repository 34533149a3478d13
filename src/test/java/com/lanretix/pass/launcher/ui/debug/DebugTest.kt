package com.lanretix.pass.launcher.ui.debug

import com.lanretix.pass.launcher.AppStart
import com.lanretix.pass.launcher.AppTestRunner
import com.lanretix.pass.launcher.Launch
import com.lanretix.pass.launcher.clickText
import com.lanretix.pass.launcher.log.LogCache
import com.lanretix.pass.launcher.openFromMenu
import com.lanretix.pass.launcher.ui.debug.clientLog.ClientLogHistoryFragment
import com.lanretix.pass.launcher.ui.debug.jwt.DebugJwtFragment
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Staging mode (system property carrot.staging=true): the Menu's Debug row opens the debug screen with the
 * user id and token, its JWT viewer with the claims of the stored id token, and its client-log history with
 * the payloads kept in LogCache. (MenuTest shows that the row is absent outside staging mode.)
 */
@RunWith(AppTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DebugTest {

    private val server = AppStart.server()

    @Before
    fun staging() {
        System.setProperty("carrot.staging", "true")
    }

    @After
    fun tearDown() {
        System.clearProperty("carrot.staging")
        server.shutdown()
    }

    /** The token the server handed out at init, as the app sends it back. */
    private fun token() = (1..server.requestCount).map { server.takeRequest() }
        .firstNotNullOf { it.getHeader("Authorization")?.removePrefix("Bearer ") }

    /** The Menu's Debug row opened, and the debug screen drawn with its first row. */
    private fun debugScreen(): Launch {
        val activity = AppStart.openFromMenu("デバッグ")
        val root = activity.window.decorView
        assertTrue(AppStart.await { activity.supportFragmentManager.fragments.any { it is DebugFragment && it.isResumed } })
        assertTrue(AppStart.await { AppStart.frame(activity); "User Id" in AppStart.composeTexts(root) })
        return activity
    }

    @Test
    fun debugScreenShowsUserIdAndToken() {
        val activity = debugScreen()
        val root = activity.window.decorView
        assertTrue(AppStart.composeTexts(root).toString(), AppStart.await { AppStart.frame(activity); "100001" in AppStart.composeTexts(root) })
        AppStart.clickText(root, "token") // the Auth Token row, scrolled in; a tap copies the token
        assertTrue(AppStart.composeTexts(root).toString(), token() in AppStart.composeTexts(root))
    }

    @Test
    fun jwtViewerShowsTheIdTokensClaims() {
        val activity = debugScreen()
        val root = activity.window.decorView
        AppStart.clickText(root, "JWTtokenを見る")
        assertTrue(AppStart.await { activity.supportFragmentManager.fragments.any { it is DebugJwtFragment && it.isResumed } })
        // ApiServer's token is a JWT whose payload is {"sub":"<user id>","jti":...}.
        assertTrue(AppStart.composeTexts(root).toString(), AppStart.await { AppStart.frame(activity); AppStart.composeTexts(root).containsAll(listOf("sub", "100001", "jti")) })
    }

    @Test
    fun clientLogHistoryListsTheKeptPayloads() {
        val activity = debugScreen()
        val root = activity.window.decorView
        AppStart.clickText(root, "ログ履歴を見る")
        assertTrue(AppStart.await { activity.supportFragmentManager.fragments.any { it is ClientLogHistoryFragment && it.isResumed } })
        val logs = LogCache.getInstance().getLogs("")
        assertTrue(logs.isNotEmpty())
        assertTrue(AppStart.composeTexts(root).toString(), AppStart.await { AppStart.frame(activity); JSONObject(logs.first()).toString(4) in AppStart.composeTexts(root) })
    }
}
