/*
 * Holds a push message whose JSON keys are mapped by Moshi's @Json names, and moves it between
 * Android Parcels. PushPayload wraps one Notification, which may hold a list of
 * NotificationArticle. Each writeToParcel writes its fields in a fixed order, and the matching
 * Creator must read them back in exactly that order, with child objects written and read inline in
 * the same parcel. The period property turns the notification id and silent flag into a
 * NotificationPeriod that supplies title and body string resources, and ArticlePosition maps an
 * article index to its image and body view ids.
 */
package com.lanretix.pass.launcher.push

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.lanretix.pass.launcher.R
import com.squareup.moshi.Json

/**
 * プッシュペイロード
 */
data class PushPayload(
    @Json(name="campaign_id") val campaignId: String, // キャンペーンID
    val type: String, // PUSH種別
    @Json(name="device_id") val deviceId: String, // 端末情報
    val notification: Notification,
) : Parcelable {

    /** 通知種別 */
    enum class NotificationPeriod(
        val id: Int,
        /** 通知タイトル */
        @StringRes val titleId: Int,
        /** 通知本文 */
        @StringRes val descriptionId: Int
    ) {
        Morning(0, R.string.push_title_morning, R.string.push_description_morning),
        Noon(1, R.string.push_title_noon, R.string.push_description_noon),
        Evening(2, R.string.push_title_evening, R.string.push_description_evening),
        Night(3, R.string.push_title_night, R.string.push_description_night),
        Breaking(4, R.string.push_section_title_breaking, R.string.push_description_breaking),
        /**
         * Silent has id -1, so a non-silent payload with id -1 resolves to Silent, the same as any
         * unknown id.
         */
        Silent(-1, R.string.push_title_announcement, R.string.push_description_announcement);

        companion object {
            /**
             * The silent flag wins over the id. For example, id 2 and not silent gives Evening, id
             * 7 gives Silent, and id 0 with isSilent true also gives Silent.
             */
            fun fromIdAndSilent(id: Int, isSilent: Boolean): NotificationPeriod {
                return if (isSilent) {
                    Silent
                } else {
                    values().firstOrNull { it.id == id } ?: Silent
                }
            }
        }
    }

    /** 通知コンテンツ */
    data class Notification(
        val id: Int, // 通知種別
        val url: String?, // リンク
        val title: String?, // 通知タイトル
        val body: String?, // 通知本文
        @Json(name="is_silent") val isSilent: Boolean, // 通知有無
        @Json(name="image_url") val imageUrl: String?, // 画像URL
        val articles: List<NotificationArticle>?, // ニュース
    ) : Parcelable {
        /** ニュースの表示位置 */
        enum class ArticlePosition(
            val index: Int,
            val articleImageViewId: Int,
            val bodyViewId: Int
        ) {
            /** 左 */
            Left(0, R.id.leftArticleImage, R.id.leftArticleBody),
            /** 中央 */
            Center(1, R.id.centerArticleImage, R.id.centerArticleBody),
            /** 右 */
            Right(2, R.id.rightArticleImage, R.id.rightArticleBody);

            companion object {
                /**
                 * Only indexes 0 to 2 match. Any other index, such as 3 for a fourth article,
                 * returns null.
                 */
                fun fromIndex(index: Int): ArticlePosition? {
                    return values().firstOrNull { it.index == index }
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order must match NotificationCreator.createFromParcel field for field, or
         * every later read shifts.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(id)
            out.writeString(url)
            out.writeString(title)
            out.writeString(body)
            // The Boolean is stored as an int. The reader treats any nonzero value as true.
            out.writeInt(if (isSilent) 1 else 0)
            out.writeString(imageUrl)
            // A leading marker tells a null list from an empty one. Two articles are written as 1,
            // then 2, then each title and imageUrl pair.
            if (articles == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(articles.size)
                for (article in articles) {
                    // Articles are written inline rather than with writeParcelable, so no class
                    // name is stored. The reader must call NotificationArticle.CREATOR directly.
                    article.writeToParcel(out, flags)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Notification> = NotificationCreator()
        }

        private class NotificationCreator : Parcelable.Creator<Notification> {
            override fun createFromParcel(parcel: Parcel): Notification {
                val id = parcel.readInt()
                val url = parcel.readString()
                val title = parcel.readString()
                val body = parcel.readString()
                val isSilent: Boolean = parcel.readInt() != 0
                val imageUrl = parcel.readString()
                // The marker written by writeToParcel is 0 for a null list. Any other value means
                // a count and the articles follow.
                val articlesNull = parcel.readInt() == 0
                val articles: ArrayList<NotificationArticle>? = if (articlesNull) {
                    null
                } else {
                    val count = parcel.readInt()
                    // The list is sized from the stored count before the articles are read in
                    // sequence.
                    val articles = ArrayList<NotificationArticle>(count)
                    for (i in 0 until count) {
                        articles.add(NotificationArticle.CREATOR.createFromParcel(parcel))
                    }
                    articles
                }
                return Notification(
                    id, url, title, body, isSilent, imageUrl, articles
                )
            }

            override fun newArray(size: Int): Array<Notification?> {
                return arrayOfNulls(size)
            }
        }

        data class NotificationArticle(
            /** ニューステキスト */
            val title: String,
            /** 画像URL */
            @Json(name="image_url") val imageUrl: String?,
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(title)
                out.writeString(imageUrl)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<NotificationArticle> = ArticleCreator()
            }
            private class ArticleCreator : Parcelable.Creator<NotificationArticle> {
                override fun createFromParcel(parcel: Parcel): NotificationArticle {
                    // The title is never written as null, so the !! holds for a parcel written by
                    // writeToParcel. A misaligned parcel that yields null throws
                    // NullPointerException.
                    val title = parcel.readString()!!
                    val imageUrl = parcel.readString()
                    return NotificationArticle(
                        title, imageUrl
                    )
                }

                override fun newArray(size: Int): Array<NotificationArticle?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The period is computed on every access and is not a constructor property. It is therefore
     * left out of equals and is never parceled.
     */
    val period: NotificationPeriod
        get() {
            return NotificationPeriod.fromIdAndSilent(notification.id, notification.isSilent)
        }
    /**
     * This is the numeric period id as text. For example, Noon gives "1" and Silent gives "-1".
     */
    val periodId: String
        get() {
            return period.id.toString()
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The three strings come first, then the notification's fields in the same parcel.
     * PayloadCreator reads them in this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(campaignId)
        out.writeString(type)
        out.writeString(deviceId)
        notification.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PushPayload> = PayloadCreator()
    }

    private class PayloadCreator : Parcelable.Creator<PushPayload> {
        override fun createFromParcel(parcel: Parcel): PushPayload {
            // These strings are read non-null because the constructor requires them. A null from
            // the parcel throws NullPointerException.
            val campaignId = parcel.readString()!!
            val type = parcel.readString()!!
            val deviceId = parcel.readString()!!
            // The notification is read from the current parcel position, right after deviceId,
            // which mirrors the inline write.
            val notification = Notification.CREATOR.createFromParcel(parcel)
            return PushPayload(
                campaignId, type, deviceId, notification
            )
        }

        override fun newArray(size: Int): Array<PushPayload?> {
            return arrayOfNulls(size)
        }
    }
}
