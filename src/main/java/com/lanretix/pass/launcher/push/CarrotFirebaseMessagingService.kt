/*
 * Turns incoming push messages into Android notifications and hands each parsed payload to
 * PushNotificationUseCase along with the app's standby bucket status. A message's data map is
 * parsed into a PushPayload, a notification is built from it, and posting runs on an IO coroutine.
 * Before posting, older notifications in the same group are trimmed, and breaking-news messages
 * get an id derived from a counter that the use case stores. On API 31 and above the notification
 * uses a big-picture style; below that it uses custom RemoteViews layouts. Images are fetched with
 * a blocking OkHttp call, and new FCM tokens are passed to ConsentUseCase.
 */
package com.lanretix.pass.launcher.push

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.service.notification.StatusBarNotification
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.RemoteMessage
import com.lanretix.pass.launcher.Launch
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.entity.PushPayload
import com.lanretix.pass.launcher.entity.StandbyBucketStatus
import com.lanretix.pass.launcher.extension.isStagingMode
import com.lanretix.pass.launcher.usecase.ConsentUseCase
import com.lanretix.pass.launcher.usecase.PushNotificationUseCase
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import dagger.hilt.android.AndroidEntryPoint

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient
import okhttp3.Request

import timber.log.Timber

@SuppressLint("SimpleDateFormat")
@AndroidEntryPoint
class CarrotFirebaseMessagingService : HiltFirebaseMessagingService() {
    /**
     * Extends Error rather than Exception, so the catch-all in parsePayload does not intercept it,
     * and onMessageReceived can catch exactly this type.
     */
    internal class InvalidPayloadException : Error("invalid payload for received message.")

    /**
     * Orders notifications by postTime, oldest first; compareValues places a null notification or
     * time before any non-null one.
     */
    private class PostTimeComparator : Comparator<StatusBarNotification> {
        override fun compare(o1: StatusBarNotification?, o2: StatusBarNotification?): Int {
            return compareValues(o1?.postTime, o2?.postTime)
        }
    }

    /**
     * Used only by onNewToken, to store a refreshed token.
     */
    @Inject
    lateinit var deviceTokenUseCase: ConsentUseCase

    @Inject
    lateinit var useCase: PushNotificationUseCase

    @Inject
    lateinit var okHttpClient: OkHttpClient

    /**
     * Only InvalidPayloadException is caught here; any other failure while building the
     * notification propagates. The payload is processed by the use case only after
     * showNotification returns, on a new IO scope that nothing cancels.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        Timber.d("received:${message.data}")
        try {
            val payload = parsePayload(message.data)
            showNotification(payload)
            CoroutineScope(Dispatchers.IO + Job()).launch {
                val status = StandbyBucketStatus.getStandbyBucketStatus(applicationContext)
                useCase.processPushPayload(payload, status)
            }
        } catch (e: InvalidPayloadException) {
            Timber.e(e)
        }
    }

    /**
     * Requires a "notification" entry holding JSON for PushPayload.Notification. Any Moshi failure
     * or null result becomes InvalidPayloadException. A payload whose title and body are both null
     * or empty is rejected, and missing campaign_id, type or device_id entries default to empty
     * strings.
     */
    private fun parsePayload(data: MutableMap<String, String>): PushPayload {
        val notificationJson = data["notification"] ?: throw InvalidPayloadException()
        val notification = try {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val adapter = moshi.adapter(PushPayload.Notification::class.java)
            adapter.fromJson(notificationJson) ?: throw InvalidPayloadException()
        } catch (e: Exception) {
            throw InvalidPayloadException()
        }

        if (notification.title.isNullOrEmpty() && notification.body.isNullOrEmpty()) {
            throw InvalidPayloadException()
        }

        return PushPayload(
            campaignId = data["campaign_id"] ?: "",
            type = data["type"] ?: "",
            deviceId = data["device_id"] ?: "",
            notification = notification
        )
    }

    @SuppressLint("MissingPermission", "InlinedApi")
    private fun showNotification(payload: PushPayload) {
        val intent = Intent(this, Launch::class.java).apply {
            data = Uri.parse(payload.notification.url)
            putExtra("push_payload", payload)
        }
        // The request code comes from the intent's hashCode, and FLAG_CANCEL_CURRENT replaces any
        // existing matching PendingIntent instead of reusing its extras.
        val pendingIntent = PendingIntent.getActivity(
            this, intent.hashCode(), intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notificationBuilder = createNotificationBuilder(payload)
        with(notificationBuilder) {
            setTicker(payload.notification.body)
            setAutoCancel(true)
            setContentIntent(pendingIntent)
            setColor(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.au_orange
                )
            )
            setSmallIcon(R.drawable.ic_notification_small)
            // Breaking notifications show the body as the title, with no content text, no image
            // and no custom views.
            if (payload.notification.id == PushPayload.NotificationChannelType.Breaking.id) {
                setContentTitle(payload.notification.body)
            } else {
                setContentTitle(payload.notification.title)
                setContentText(payload.notification.body)
                // API 31+ path: the first article's image is preferred over the notification's own
                // image. The same bitmap is cropped square for the large icon, and
                // bigLargeIcon(null) hides that icon while the notification is expanded.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val notification = payload.notification
                    val articles = notification.articles
                    val largeImageUrl = if (!articles.isNullOrEmpty()) {
                        articles.first().imageUrl
                    } else {
                        notification.imageUrl
                    }
                    val bitmap = downloadImage(largeImageUrl)
                    setLargeIcon(toSquareThumbnail(bitmap))
                    setStyle(
                        NotificationCompat.BigPictureStyle()
                            .bigPicture(bitmap)
                            .bigLargeIcon(null as Bitmap?)
                    )
                } else {
                    // Below API 31 the content comes from custom layouts instead of a platform
                    // style.
                    applyCustomViews(this, payload.notification)
                }
            }
            // Notifications remove themselves after a timeout: in staging mode the use case's
            // standbyBucketInterval is used, otherwise 12 hours, which is 43,200,000 ms.
            setTimeoutAfter(
                if (isStagingMode) {
                    useCase.standbyBucketInterval
                } else {
                    TimeUnit.HOURS.toMillis(12)
                }
            )
        }
        val notification = notificationBuilder.build()
        // postNotification is suspend and calls into the use case, so it runs on a separate IO
        // coroutine after the notification is fully built.
        CoroutineScope(Dispatchers.IO + Job()).launch {
            postNotification(payload, notification)
        }
    }

    /**
     * The channel comes from the payload, and the group key and summary flag come from the group
     * matched to payload.channelType.
     */
    private fun createNotificationBuilder(payload: PushPayload) =
        NotificationCompat.Builder(
            this,
            payload.notificationChannelId
        ).also {
            val group = PushPayload.NotificationGroup.find(payload.channelType)
            it.setGroup(group.groupKey)
            it.setGroupSummary(group.isSummary)
        }

    @SuppressLint("MissingPermission")
    private suspend fun postNotification(payload: PushPayload, notification: Notification) {
        // Trimming happens before notify so that, once the new notification is added, the group
        // stays within its maximum count.
        cancelExcessGroupNotifications(payload)

        // Breaking news reads the current counter, stores the next value, and posts under
        // notification.id plus the current value. For example, a counter of 5 stores 6 and posts
        // id + 5, while a counter of Int.MAX_VALUE stores 1.
        val notificationId: Int = if (payload.notification.id == PushPayload.NotificationChannelType.Breaking.id) {
            val nextBreakingNewsId = useCase.fetchPushToken() as Int
            // Wraps back to 1 once the counter reaches Int.MAX_VALUE
            val newId = if (nextBreakingNewsId != Int.MAX_VALUE) {
                nextBreakingNewsId + 1
            } else {
                1
            }
            useCase.handlePushAction(newId)
            payload.notification.id + nextBreakingNewsId
        } else {
            payload.notification.id
        }
        // A failure to post is recorded to Crashlytics and not rethrown.
        try {
            val manager = NotificationManagerCompat.from(applicationContext)
            manager.notify(
                notificationId,
                notification
            )
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Matches active notifications whose group string is contained in the payload group's key, a
     * substring test rather than equality. When the count reaches maxDisplayCount, the list is
     * sorted newest first and everything from index maxDisplayCount - 1 onward is cancelled. For
     * example, with a maximum of 3 and 4 active, indexes 2 and 3 are cancelled, leaving 2 plus the
     * new one. Cancelling uses only the id, without a tag.
     */
    private fun cancelExcessGroupNotifications(payload: PushPayload) {
        val notificationManager = applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val group = payload.group
        val groupNotifications = notificationManager.activeNotifications
            .filter { it.notification.group != null && group.groupKey.contains(it.notification.group) }
        if (groupNotifications.size >= payload.group.maxDisplayCount) {
            val expireNotifications = groupNotifications.sortedWith(PostTimeComparator())
                .reversed()
                .subList(payload.group.maxDisplayCount - 1, groupNotifications.size)
            expireNotifications.forEach {
                notificationManager.cancel(it.id)
            }
        }
    }

    /**
     * The collapsed and heads-up views are built separately, so each one downloads its image
     * again. The expanded view is set only when there are articles.
     */
    private fun applyCustomViews(
        builder: NotificationCompat.Builder,
        notification: PushPayload.Notification
    ) {
        builder.setCustomContentView(buildNotificationView(notification))
        builder.setCustomHeadsUpContentView(buildNotificationView(notification))
        buildArticleListView(notification)?.also {
            builder.setCustomBigContentView(it)
        }
    }

    /**
     * When articles exist, the body line shows the first article's title and image; otherwise it
     * shows the notification's body and image. A missing bitmap falls back to the placeholder
     * drawable.
     */
    private fun buildNotificationView(notification: PushPayload.Notification): RemoteViews {
        val view = RemoteViews(
            applicationContext.packageName,
            com.lanretix.pass.launcher.R.layout.notification
        )
        view.setTextViewText(R.id.receivedAt, formatReceivedTime())
        val article = notification.articles.takeIf { !it.isNullOrEmpty() }?.first()
        val imageBitmap: Bitmap?
        if (article != null) {
            view.setTextViewText(R.id.title, notification.title)
            view.setTextViewText(R.id.body, article.title)
            imageBitmap = downloadImage(article.imageUrl)
        } else {
            view.setTextViewText(R.id.title, notification.title)
            view.setTextViewText(R.id.body, notification.body)
            imageBitmap = downloadImage(notification.imageUrl)
        }
        if (imageBitmap != null) {
            view.setImageViewBitmap(R.id.thumbnail, imageBitmap)
        } else {
            view.setImageViewResource(
                R.id.thumbnail,
                R.drawable.thumbnail_placeholder
            )
        }
        return view
    }

    /**
     * Returns null when there are no articles, which leaves the expanded view unset. Each
     * article's image is downloaded before its index is mapped to a slot, and articles whose index
     * has no ArticlePosition are skipped.
     */
    private fun buildArticleListView(notification: PushPayload.Notification): RemoteViews? {
        if (notification.articles.isNullOrEmpty()) {
            return null
        }

        val view = RemoteViews(
            applicationContext.packageName,
            com.lanretix.pass.launcher.R.layout.notification_expand
        )
        view.setTextViewText(R.id.receivedAt, formatReceivedTime())
        view.setTextViewText(R.id.title, notification.title)
        notification.articles.forEachIndexed { index, article ->
            val bitmap = downloadImage(article.imageUrl)
            PushPayload.Notification.ArticlePosition.getPositionFrom(index)?.let {
                view.setTextViewText(it.bodyViewId, article.title)
                if (bitmap != null) {
                    view.setImageViewBitmap(it.articleImageViewId, bitmap)
                } else {
                    view.setImageViewResource(
                        it.articleImageViewId,
                        R.drawable.thumbnail_placeholder
                    )
                }
            }
        }
        return view
    }

    /**
     * Blank or null URLs return null without making a request. The call blocks the current thread,
     * the response is closed by use, and any Throwable is logged and turned into null.
     */
    private fun downloadImage(imageUrl: String?): Bitmap? {
        if (imageUrl.isNullOrBlank()) return null

        return try {
            val request = Request.Builder().url(imageUrl).build()
            val call = okHttpClient.newCall(request)
            call.execute().use { response ->
                if ((response.isSuccessful && response.body == null)) {
                    return null
                }
                return BitmapFactory
                    .decodeStream(
                        response.body?.byteStream()
                    )
            }
        } catch (e: Throwable) {
            Timber.e(e, "fail notification image download. imageUrl: $imageUrl")
            null
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun formatReceivedTime(): String {
        val date = Date()
        // Produces a 24-hour "HH:mm" string such as 21:05, in the device's default time zone.
        val formatter = SimpleDateFormat("HH:mm", Locale.JAPAN)
        return formatter.format(date)
    }

    /**
     * Centre-crops to a square whose side equals the source height. For example, a 1200×800 image
     * becomes an 800×800 crop of its middle.
     */
    private fun toSquareThumbnail(srcBmp: Bitmap?): Bitmap? {
        if (srcBmp == null) {
            return null
        }
        return ThumbnailUtils.extractThumbnail(
            srcBmp,
            srcBmp.height,
            srcBmp.height
        )
    }

    /**
     * The token is saved on a fire-and-forget IO coroutine, after the superclass has handled it.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        CoroutineScope(Dispatchers.IO + Job()).launch {
            deviceTokenUseCase.saveConsentStatus(token)
        }
    }
}
