/*
 * Collects small Android helpers for toasts, snackbars, the clipboard, main-thread posting,
 * permissions, the settings screen, Base64 decoding, number formatting and several URL checks. The
 * functions are independent; both posting helpers target the main looper. The URL helpers cover
 * three tasks: mapping a deep-link scheme to a fallback address, testing a host against a fixed
 * list, and spotting point or coupon pages.
 */
package com.lanretix.pass.launcher.extension

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Base64
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar

import com.lanretix.pass.launcher.R

import java.util.Date

/**
 * Toast.makeText needs a thread with a Looper, so call this from the main thread.
 */
fun Context.showToastResId(@StringRes resId: Int) {
    Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
}

fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * Always returns a new list, even for an empty receiver. Elements are shared by reference, not
 * cloned, and their order is kept.
 */
fun <T> List<T>.copyToArrayList(): ArrayList<T> {
    if (this.isEmpty()) return arrayListOf()
    val arrayList = ArrayList<T>()
    for (item in this) {
        arrayList.add(item)
    }
    return arrayList
}

/**
 * If the clipboard service is missing or is not a ClipboardManager, the safe cast turns the call
 * into a silent no-op.
 */
fun Context.copyToClipboard(label: String, text: String) {
    (getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.setPrimaryClip(ClipData.newPlainText(label, text))
}

/**
 * The action button is added only when actionText is non-null and non-empty. With a label but a
 * null action, tapping the button runs nothing extra. The three colors always come from the app's
 * color resources.
 */
fun View.makeSnackbar(message: String, length: Int, actionText: String? = null, action: (() -> Unit)? = null): Snackbar {
    return Snackbar.make(this, message, length).apply {
        actionText.takeIf {
            !it.isNullOrEmpty()
        }?.let {
            setAction(it) {
                action?.invoke()
            }
        }
        setBackgroundTint(ContextCompat.getColor(this@makeSnackbar.context, R.color.white))
        setTextColor(ContextCompat.getColor(this@makeSnackbar.context, R.color.snackbar_text))
        setActionTextColor(ContextCompat.getColor(this@makeSnackbar.context, R.color.gray_33))
    }
}

/**
 * Malformed input throws inside decode, and the catch turns that into null. The bytes are read
 * with the platform default charset; for example "aGk=" gives "hi".
 */
fun String.decodeBase64(): String? {
    return try {
        val data = Base64.decode(this, Base64.DEFAULT)
        String(data)
    } catch (e: Exception) {
        null
    }
}

/**
 * Each call makes a new main-looper Handler and does not return it, so a posted task cannot be
 * cancelled. func runs on the main thread no sooner than milliSecond later.
 */
fun postDelayed(milliSecond: Long, func: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed({
        func.invoke()
    }, milliSecond)
}

/**
 * Grouping follows the default locale: 1234567 gives "1,234,567" under an English locale, but
 * other locales may use a different separator.
 */
fun Long.formatThousands(): String =
        String.format("%,d", this)

// スキームに対応する Web / ストアの URL を返す。対応しないスキームは null、URL のないものは空文字。
fun Uri.resolveSchemeUrl(): String? = when (scheme) {
    "tverapp" -> "https://tver.jp/"
    "aucarnavi" -> "https://play.google.com/store/apps/details?id=com.navitime.local.aucarnavi.gl&referrer=utm_source%3Dweb_regist%26utm_medium%3Dweb_regist_dl%26utm_campaign%3Dweb_regist_dl_g_of_appopen_in_servicetoday"
    "aunaviwalk" -> "https://play.google.com/store/apps/details?id=com.navitime.local.naviwalk.gl&referrer=utm_source%3Dweb_regist%26utm_medium%3Dweb_regist_dl%26utm_campaign%3Dweb_regist_dl_g_of_appopen_in_servicetoday"
    "auonenavi" -> when (host) {
        "navidrive" -> "https://play.google.com/store/apps/details?id=com.navitime.local.audrive.gl&referrer=utm_source%3Dweb_regist%26utm_medium%3Dweb_regist_dl%26utm_campaign%3Dweb_regist_dl_g_of_appopen_in_servicetoday"
        else -> ""
    }
    "auwallet2" -> "https://pay.wallet.carrier.example"
    "control-auoneidsetting", "auonemkt", "ast-servicestart" -> ""
    "auwallet" -> "https://play.google.com/store/apps/details?id=com.example.wallet"
    "auwallettop" -> "https://play.google.com/store/apps/details?id=com.example.wallet"
    "au-wallet-market" -> "https://portal.carrier.example/app/detail?app_id=YOUR_APP_ID"
    "smps-app" -> "http://st.portal.carrier.example/st/smps/about/"
    "utapass" -> "https://web.music.carrier.example"
    "videopass" -> "https://www.telasa.jp"
    "jp.wowma.app" -> when (host) {
        "top" -> "https://app.adjust.com/akjm8p"
        else -> ""
    }
    "delish" -> "https://app.adjust.com/tp0nb6q"
    "rlx" -> "https://app.adjust.com/24w0fw5"
    "sportsbull" -> when (host) {
        "top", "push" -> "https://app.adjust.com/ph3t68"
        else -> ""
    }
    "jibunmain" -> "https://www.jibunbank.co.jp/common/redirector.html?id=3303&code=KD5CMA150902&spia_so=2"
    "jp.mediba.fortune-chat" -> "https://app.adjust.com/dopftk1?campaign=menu&adgroup=list&creative=20190218"
    "datacharge" -> "https://c00.adobe.com/v3/YOUR_ADOBE_APP_ID/start?a_dl=YOUR_LINK_ID"
    "auideco" -> "https://ideco.asset-mgmt.example/pfm/?utm_source=carrier&utm_medium=anm&utm_campaign=anm_service"
    "mamariq" -> "https://app.adjust.com/6f1c8h?campaign=auNavigationMenu&adgroup=all&creative=001"
    "bookpass" -> "http://books.carrier.example/?aid=lbs_AA0_sidemenu"
    "csaplcalltoplogin" -> "https://cs.operator.example/?bid=cs-cs-ap-0011"
    else -> null
}

/**
 * True only when the permission is currently granted; every other state gives false.
 */
fun Context.hasPermission(permission: String) =
        ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/**
 * Branodex サイトの URL か否か。
 */
fun String.isBranodexUrl() = this.contains("branodex.com")

/**
 * テストモードか否か。
 */
@Suppress("ConstPropertyName", "unused")
val isTestMode : Boolean
    get() = false

/**
 * レガシーモードか否か。
 */
@Suppress("ConstPropertyName", "unused")
val isLegacyMode : Boolean
    get() = false

/**
 * staging環境か否か。
 */
@Suppress("ConstPropertyName", "unused")
val isStagingMode : Boolean
    get() = System.getProperty("carrot.staging") == "true"

/**
 * 受け入れるホスト名か否か。
 */
@Suppress("CyclomaticComplexMethod")
fun String.isTrustedHost() =
        this == "app.adjust.com" || this == "play.google.com" ||
        this == "wowma.jp" || this == "books.carrier.example" ||
        this == "player.music.carrier.example" || this == "www.telasa.jp" || this == "musicshop.carrier.example" ||
        this == "navi.telasa.jp" || this == "www.tv-asahi.co.jp" ||
        this == "portal.carrier.example" || this == "web.music.carrier.example" || this == "up.carrier.example" ||
        this == "app.goo.gl" || endsWith(".app.goo.gl") || this == "travel.navitime.co.jp" || this == "travel.navitime.com" ||
        this == "info.cld.maps.carrier.example" || this == "ac.ebis.ne.jp" || this == "m.onelink.me" ||
        this == "www.jibunbank.co.jp" || this == "lottery.reward.carrier.example" || this == "wellness-link.example" ||
        this == "tg.socdm.com" || this == "coupon.carrier.example" || this == "fitness.carrier.example" ||
        this == "finance.carrier.example" || this == "entertainment.carrier.example" || this == "rlx.jp" || this == "www.mbok.jp" || this == "www.carrier-corp.example" ||
        this == "www.club-t.com" || this == "info.maps.carrier.example" || this == "lp.kosodate.carrier-corp.example" || this == "ideco.asset-mgmt.example" ||
        this == "lp.fiveg.carrier.example" || this == "app5g.page.link" || this == "live.carrier-corp.example" || this == "sp.fortune.carrier.example" ||
        this == "media.pay.wallet.carrier.example" || this == "camp.carrier.example" || this == "wellness.carrier.example" || this == "mitsui-direct.co.jp" ||
        this == "insurance.example" || this == "lifenet-seimei.co.jp" || this == "asset-mgmt.example"|| this == "ideco.carrier.example" ||
        this == "adj.st" || this == "cloudgame.carrier.example" || this == "greenponta.net" || this == "pay.carrier.example" ||
        this == "www.ponta.jp" || this == "www.mitsui-direct.co.jp" || this == "www.insurance.example" || this == "au.lifenet-seimei.co.jp" ||
        this == "alpha-u.io" || this == "app.menu.jp" || this == "aeonchweb.page.link" || this == "aeon-ch.carrier.example" || this == "maps.carrier.example" ||
        this == "furusato.wowma.jp" || this == "www.point-site.carrier.example" || this == "aeonconnect.jp" ||
        this == "navitime.co.jp" || endsWith(".navitime.co.jp") || this == "navitime.jp" || endsWith(".navitime.jp") ||
        this == "mamari.jp" || endsWith(".mamari.jp") ||
        endsWith(".portal.carrier.example") || endsWith(".adj.st") || this == "www.safety.carrier.example"

/**
 * Posts even when already on the main thread, so func never runs inline; it runs after the current
 * message finishes.
 */
fun postOnMainThread(func: () -> Unit) {
    Handler(Looper.getMainLooper()).post {
        func.invoke()
    }
}

/**
 * ポイント/クーポン系の URL か否か（ガチャのパスは除く）。
 */
fun Uri.isPointCouponUrl(): Boolean =
        if (this.host == "enjoy.point.carrier.example") {
            // On this host the result is true unless the path starts with one of the two gacha
            // prefixes, and a null path also gives true. Because this is prefix matching, a path
            // such as /gachaxyz is excluded as well.
            when {
                this.path?.let { this.path?.startsWith("/gacha") ?: false }
                        ?: false -> false
                this.path?.let { this.path?.startsWith("/open_gacha") ?: false }
                        ?: false -> false
                else -> true
            }
        } else {
            // matches requires the whole string to fit the pattern, so the same page with an added
            // query string or extra path gives false.
            Regex("^https?://st.portal.carrier.example/st/3taro/#entertainment_book_pass").matches(this.toString())
                    || Regex("^https?://plus.wowma.jp/user/52667624/plus/info/couponlist.html").matches(this.toString())
        }

/**
 * ギフトの post_gacha ページの URL か否かを返す。
 */
@Suppress("unused")
fun String.isPostGachaUrl() = this.startsWith("https://lottery.reward.carrier.example/gift/post_gacha")

val isSupported : Boolean
    get() = true

val isUnsupported : Boolean
    get() = false

fun Context.openAppSettings() {
    val intent = Intent().apply {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        addCategory(Intent.CATEGORY_DEFAULT)
        data = Uri.parse("package:$packageName")
        // NEW_TASK lets a non-Activity context start this screen. The other two flags keep the
        // settings screen out of the back history and out of the recents list.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
    }
    // If no activity handles the intent, startActivity throws ActivityNotFoundException, and
    // nothing here catches it.
    startActivity(intent)
}

/**
 * Null gives false, and so does a future time, since the difference is then negative. Example: now
 * at 1,000,000 ms and time at 700,000 give 300,000, which equals the five-minute limit, so the
 * result is true.
 */
fun Long?.isOlderThanFiveMinutes(): Boolean =
        this?.let { time ->
            val now = Date().time
            val ms5Min = 5 * 60 * 1000
            now - time >= ms5Min
        } ?: false
