/*
 * Each test builds a fresh messaging service, feeds it hand-made data messages and then reads what
 * the notification manager holds through Robolectric. The first test follows one notification into
 * a launched activity and the log records on the server. The second test posts several messages
 * with the clock moved between them, then checks which notifications each group keeps.
 */
package com.lanretix.pass.launcher.push

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import com.lanretix.pass.launcher.AppStart
import com.lanretix.pass.launcher.AppTestRunner
import com.lanretix.pass.launcher.ui.articleDetail.ArticleDetailFragment
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * A data message given to the messaging service (created from its manifest entry, as the system does)
 * becomes the app's notification; tapping it starts `Launch` on the article and logs the push open.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PushTest {

    private val server = AppStart.server()

    @After
    fun tearDown() = server.shutdown()

    private fun receive(notification: String) {
        // A new service for every message, built through Robolectric's controller so that onCreate
        // has run before onMessageReceived.
        val service = Robolectric.buildService(CarrotFirebaseMessagingService::class.java).create().get()
        // Only the "notification" value varies; it is a JSON string that the service parses, while
        // campaign_id and type stay the same for every message.
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com")
            .setData(mapOf("campaign_id" to "77", "type" to "article", "notification" to notification)).build())
    }

    /**
     * Gives StatusBarNotification entries, which carry the id, group and post time that group()
     * and the assertions need.
     */
    private fun active() = (RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).activeNotifications.toList()

    private fun title(n: android.service.notification.StatusBarNotification) = n.notification.extras.getString(NotificationCompat.EXTRA_TITLE)

    /**
     * Gives the Notification objects themselves, whose extras and contentIntent the first test
     * reads.
     */
    private fun notifications() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Test
    fun articlePushShowsNotificationAndOpensTheArticle() {
        receive("""{"id": 0, "url": "carrot://article/101", "title": "朝のニュース", "body": "東京で初雪", "is_silent": false,
            "image_url": null, "articles": [{"title": "東京で初雪", "image_url": "${server.url("/images/101.png")}"}]}""")
        // Polled, because the notification is posted only after the article's image has been
        // fetched from the server.
        assertTrue(AppStart.await { notifications().isNotEmpty() })
        val notification = notifications().single()
        assertEquals("朝のニュース", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertNotNull("the article's image, fetched from its URL", notification.extras.get(NotificationCompat.EXTRA_PICTURE))

        // savedIntent is the intent the content PendingIntent wraps, which a tap on the
        // notification would deliver to Launch.
        val activity = AppStart.launch(shadowOf(notification.contentIntent).savedIntent).get()
        assertTrue(AppStart.await { activity.supportFragmentManager.fragments.any { it is ArticleDetailFragment } })
        fun actions() = server.kinesisRecords().map { JSONObject(it) }
        // Each poll moves the main looper on by 100 ms, so that delayed sends on it come due
        // before the records are read.
        val pushOpen = AppStart.await { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); actions().any { it.getString("action") == "push_open" } }
        assertTrue(server.kinesisRecords().toString(), pushOpen)
    }

    /**
     * Breaking news (id 4) shows its body as the title, with no picture, under a new id each time, and the 3 newest
     * stay; the period pushes and the silent one share the other group, which keeps the newest only.
     */
    @Test
    fun breakingNewsKeepsThreeAndTheOtherGroupOne() {
        fun push(id: Int, title: String, body: String, silent: Boolean = false) {
            // One second between pushes gives each notification a later postTime, which group()
            // sorts on.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            receive("""{"id": $id, "url": "carrot://top", "title": "$title", "body": "$body", "is_silent": $silent, "image_url": null, "articles": null}""")
            // For example, push(4, "速報", "速報2") must show "速報2", while any other id, or a silent
            // id 4, must show its title.
            val shown = if (id == 4 && !silent) body else title
            assertTrue(shown, AppStart.await { active().any { title(it) == shown } })
        }
        fun group(key: String) = active().filter { it.notification.group == "com.lanretix.pass.launcher.$key" }.sortedBy { it.postTime }
        (1..4).forEach { push(4, "速報", "速報$it") }
        val breaking = group("Breaking")
        assertEquals(listOf("速報2", "速報3", "速報4"), breaking.map(::title))
        assertEquals(3, breaking.map { it.id }.toSet().size)
        assertTrue(breaking.all { it.notification.channelId == "4" && it.notification.extras.get(NotificationCompat.EXTRA_PICTURE) == null })

        push(0, "朝のニュース", "東京で初雪")
        push(2, "夕方のニュース", "大阪で初雪")
        push(3, "お知らせ", "新機能のご案内", silent = true)
        // Pushes 0, 2 and 3 all land in this group, and only the last one, the silent "お知らせ", is
        // left.
        assertEquals(listOf("お知らせ" to "-1"), group("Notification").map { title(it) to it.notification.channelId })
        assertEquals(3, group("Breaking").size)
    }
}
