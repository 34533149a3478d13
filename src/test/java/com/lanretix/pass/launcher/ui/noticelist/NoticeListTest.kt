package com.lanretix.pass.launcher.ui.noticelist

import android.database.sqlite.SQLiteDatabase
import com.lanretix.pass.launcher.AppStart
import com.lanretix.pass.launcher.AppTestRunner
import com.lanretix.pass.launcher.clickText
import com.lanretix.pass.launcher.openFromMenu
import com.lanretix.pass.launcher.ui.webview.PlainWebViewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The Menu's app notices row lists GET /v1/notices?num=100, keeps the shown notices as read in Room's
 * notice_read, and a tap opens the notice's URL.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class NoticeListTest {

    private val server = AppStart.server()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun listsTheServersNoticesKeepsThemReadAndOpensOne() {
        val activity = AppStart.openFromMenu("アプリからのお知らせ一覧")
        val root = activity.window.decorView
        val titles = listOf("アプリを更新しました", "年末年始のお知らせ", "メンテナンスのお知らせ") // data.json's notices
        assertTrue(AppStart.composeTexts(root).toString(), AppStart.await { AppStart.composeTexts(root).containsAll(titles) })
        val paths = (1..server.requestCount).map { server.takeRequest().path }
        assertTrue(paths.toString(), "/v1/notices?num=100" in paths)

        fun read(): Map<Long, Boolean> = SQLiteDatabase.openDatabase(activity.getDatabasePath("carrot.db").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT id, isRead FROM notice_read", null).use { c -> buildMap { while (c.moveToNext()) put(c.getLong(0), c.getInt(1) == 1) } }
        }
        assertTrue(read().toString(), AppStart.await { read() == mapOf(1L to true, 2L to true, 3L to true) })

        AppStart.clickText(root, titles[0])
        assertTrue(AppStart.await { activity.supportFragmentManager.fragments.any { it is PlainWebViewFragment } })
        val page = activity.supportFragmentManager.fragments.filterIsInstance<PlainWebViewFragment>().single()
        assertEquals(server.url("/pages/notice-1.html"), page.requireArguments().getString("url"))
    }
}
