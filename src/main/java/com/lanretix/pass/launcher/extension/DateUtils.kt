package com.lanretix.pass.launcher.extension

import android.content.Context
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import com.lanretix.pass.launcher.R

const val ARTICLE_FORMAT_PATTERN = "M/d(EEE) HH:mm"
const val EXPIRE_LOLA_TOKEN_PATTERN = "yyyy-MM-dd HH:mm:ss"
const val DATE_ISO8601_EXTENDED_FORMAT_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'"
const val TIMEZONE_UTC = "UTC"
const val TIMEZONE_JAPAN = "Japan"

@get:JvmName("shortDayOfTheWeekFormatLazy")
private val shortDayOfTheWeekFormat: SimpleDateFormat by lazy {
    SimpleDateFormat("M/d(EEE)", Locale.JAPAN)
}

@get:JvmName("shortDayOfWeekAndTimeFormatLazy")
private val shortDayOfWeekAndTimeFormat: SimpleDateFormat by lazy {
    SimpleDateFormat(ARTICLE_FORMAT_PATTERN, Locale.JAPAN)
}

/**
 * Returns true when this date is at least [milliseconds] later than [unic], and false when [unic]
 * is null. For example, dates 90000 ms apart with 60000 give true. If this date is earlier, the
 * difference is negative.
 */
fun Date.isElapsedAtLeast(unic: Date?, milliseconds: Long): Boolean {
    return if (unic == null) {
        false
    } else {
        val diff = (this.time - unic.time)
        (diff >= milliseconds)
    }
}

/**
 * Compares calendar days as "yyyy-MM-dd" strings, and both sides are formatted in the given time
 * zone, or in the default time zone when it is null.
 */
fun Date.isToday(japanTimeZone: TimeZone?): Boolean {
    val today = if (japanTimeZone != null) Calendar.getInstance(japanTimeZone).time else Date()

    val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.JAPAN)
    japanTimeZone?.let { dayFormat.timeZone = it }
    val targetDate = dayFormat.format(this)
    val todayDate = dayFormat.format(today)
    return targetDate == todayDate
}

fun Date.formatShortDayOfWeek(): String =
    getShortDayOfTheWeekFormat().format(this)


/**
 * Receives a string representing a date value in the given [pattern] using [locale], converts it into a [Date],
 * and returns the converted date. If the given [timeZone] is specified, it is applied to
 * the [Date] conversion.
 * 'receiver' can not be null.
 * @param pattern Date pattern. yyyy-MM-dd by default.
 * @param timeZone The string representation of a timezone. If string is not specified, uses the default timezone.
 * @param locale Locale is jpn by default.
 * @return If the string appearance matches [pattern], the string is parsed and converted into
 * a [Date] using the [Locale] if it is specified, otherwise a null is returned.
 */
fun String.parseDate(pattern: String = "yyyy-MM-dd", timeZone: String? = null, locale: Locale = Locale.JAPAN): Date? {
    // Builds a new parser on every call, so the pattern, locale and zone never carry over between
    // calls. A null [timeZone] keeps the default zone.
    val parser = SimpleDateFormat(pattern, locale)
    timeZone?.let {
        parser.timeZone = TimeZone.getTimeZone(it)
    }
    // Any text left after a successful match is ignored. A ParseException gives null.
    return try {
        parser.parse(this)
    } catch (e: ParseException) {
        e.printStackTrace()
        null
    }
}

fun Date.formatDate(pattern: String = "yyyy-MM-dd"): String {
    return SimpleDateFormat(pattern, Locale.JAPAN).format(this)
}

/**
 * Gives midnight in the default time zone by formatting the date and parsing it back. It is
 * nullable only because parseDate is.
 */
fun Date.truncateToDay(): Date? {
    return this
        .formatDate("yyyy-MM-dd")
        .parseDate("yyyy-MM-dd")
}

/**
 * The difference is cut down to whole minutes. Under 60 minutes it shows minutes, and under 720
 * minutes (12 hours) it shows whole hours, so 150 minutes becomes 2 hours. Otherwise it shows the
 * date and time of this date. A negative difference falls into the minutes branch.
 */
fun Date.formatElapsedTime(context: Context?, to: Date): String {
    context ?: return ""
    //data time difference
    val diffInMins = (to.time - this.time) / 60000

    //time code condition
    val time: String = when {
        diffInMins < 60 -> {
            "$diffInMins${context.getString(R.string.minute)}"
        }
        diffInMins < 720 -> {
            "${diffInMins / 60}${context.getString(R.string.hour)}"
        }
        else -> getShortDayOfWeekAndTimeFormat().format(this)
    }
    return time
}

fun getShortDayOfWeekAndTimeFormat(): SimpleDateFormat {
    return shortDayOfWeekAndTimeFormat
}

fun getShortDayOfTheWeekFormat(): SimpleDateFormat {
    return shortDayOfTheWeekFormat
}

/**
 * The hour (0 to 23) is read in the default time zone. For example, 18:30 with [hourOfDay] 18
 * counts only when [inclusive] is true.
 */
fun Date.isHourOfDayAfter(hourOfDay: Int, inclusive: Boolean): Boolean {
    val calendar = Calendar.getInstance().apply {
        time = this@isHourOfDayAfter
    }
    val hour = calendar.get(Calendar.HOUR_OF_DAY)

    return if (inclusive) {
        hour >= hourOfDay
    } else {
        hour > hourOfDay
    }
}
