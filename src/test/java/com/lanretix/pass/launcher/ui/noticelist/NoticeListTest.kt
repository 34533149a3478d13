package com.lanretix.pass.launcher.ui.noticelist

import android.database.sqlite.SQLiteDatabase
import android.webkit.WebView
import com.lanretix.pass.launcher.AppStart
import com.lanretix.pass.launcher.AppTestRunner
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.clickText
import com.lanretix.pass.launcher.openFromMenu
import com.lanretix.pass.launcher.ui.webview.PlainWebViewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The Menu's notices row: the list shows the live notices of `GET /v1/notices` in their order; each notice
 * shown is kept as read in Room's `notice_read` (the list itself draws no read mark); a click opens the
 * notice's URL in the in-app WebView, and back returns to the list.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class NoticeListTest {

    private val server = AppStart.server()

    @After
    fun tearDown() = server.shutdown()

    private fun readIds(activity: android.app.Activity): Set<Long> =
        SQLiteDatabase.openDatabase(activity.getDatabasePath("carrot.db").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT id FROM notice_read WHERE isRead = ?", arrayOf("1")).use { c -> generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toSet() }
        }

    @Test
    fun listShowsTheNoticesKeepsThemReadAndAClickOpensItsUrl() {
        val activity = AppStart.openFromMenu("アプリからのお知らせ一覧")
        val root = activity.window.decorView
        val titles = listOf("アプリを更新しました", "年末年始のお知らせ", "メンテナンスのお知らせ") // by position
        assertTrue(AppStart.await { AppStart.frame(activity); AppStart.composeTexts(root).containsAll(titles) })
        assertEquals(titles, AppStart.composeTexts(root).filter { it in titles })
        assertTrue(AppStart.await { readIds(activity) == setOf(1L, 2L, 3L) })

        AppStart.clickText(root, "年末年始のお知らせ")
        val url = server.url("/pages/notice-2.html")
        assertTrue(AppStart.await {
            activity.supportFragmentManager.findFragmentById(R.id.contentContainer) is PlainWebViewFragment &&
                AppStart.views(root).filterIsInstance<WebView>().any { shadowOf(it).lastLoadedUrl == url }
        })

        activity.supportFragmentManager.popBackStack()
        assertTrue(AppStart.await { AppStart.frame(activity); activity.supportFragmentManager.fragments.any { it is NoticeListFragment && it.isResumed } && "年末年始のお知らせ" in AppStart.composeTexts(root) })
    }
}
