/*
 * Models each navigation request the app can make as a closed set of values. Singleton objects
 * stand for destinations that need no input, and data classes carry the arguments a destination
 * needs, most often a nullable sourceLocation string. A caller builds one instance and passes it
 * to code that handles NavigationAction. Because the hierarchy is sealed, that code can match on
 * it with an exhaustive when. The type holds no shared state and needs no call order.
 */
package com.lanretix.pass.launcher.util.navigation

import com.branodex.ads.sdk.android.Ad
import com.lanretix.pass.launcher.entity.AdFeedbackData
import com.lanretix.pass.launcher.entity.AdImageSize
import com.lanretix.pass.launcher.data.Area
import com.lanretix.pass.launcher.entity.Article
import com.lanretix.pass.launcher.entity.ArticleSearchType
import com.lanretix.pass.launcher.entity.City
import com.lanretix.pass.launcher.entity.DashBoardType
import com.lanretix.pass.launcher.data.District
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.entity.LoginDialogType
import com.lanretix.pass.launcher.entity.Prefecture
import com.lanretix.pass.launcher.entity.SynapseItem
import com.lanretix.pass.launcher.entity.WeatherCurrentLocation

/**
 * Sealed, so all subtypes are declared here; adding one makes every exhaustive when-expression
 * over NavigationAction fail to compile until it handles the new case.
 */
sealed class NavigationAction {
    data class AdFeedbackBottomSheetDialog(val feedbackData: AdFeedbackData) : NavigationAction()
    object ExitDialog : NavigationAction()
    object HomeScreen : NavigationAction()
    data class ArticleDetail(val article: Article, val location: Location) : NavigationAction()
    object AdRequest2 : NavigationAction()
    data class ArticleSearch(val sessionId: String) : NavigationAction()
    data class AuNoticeList(val sourceLocation: String?) : NavigationAction()
    object AuTop : NavigationAction()
    data class AuPointProgram(val sourceLocation: String?) : NavigationAction()
    data class AuServiceList(val sourceLocation: String?) : NavigationAction()
    data class AuShopService(val sourceLocation: String?) : NavigationAction()
    data class AuSupportService(val sourceLocation: String?) : NavigationAction()
    data class AuUserInformation(val sourceLocation: String?) : NavigationAction()
    data class BillingAmountCheckingService(val sourceLocation: String?) : NavigationAction()
    /**
     * Both arguments are nullable, so a city selection can be requested before a district or
     * prefecture is known.
     */
    data class CitySelection(val district: District?, val prefecture: Prefecture?) :
        NavigationAction()

    object Top : NavigationAction()
    data class Content(val id: Long, val location: Location?) : NavigationAction()
    data class ContractInformationCheckingService(val sourceLocation: String?) : NavigationAction()
    data class DataTrafficCheckingService(val sourceLocation: String?) : NavigationAction()
    object Search : NavigationAction()
    object Settings2 : NavigationAction()
    /**
     * The optional callback takes no arguments and defaults to null. Because it is a constructor
     * property, data-class equality compares it too, so two instances with the same url but
     * different lambda objects are not equal.
     */
    data class DefaultBrowser(val url: String, val onActivityNotFound: (() -> Unit)? = null) :
        NavigationAction()

    object Login : NavigationAction()
    object Logout : NavigationAction()

    /**
     * Login state and the production-page flag are copied in as values when the action is built,
     * so a later change to either is not reflected in an existing instance.
     */
    data class Gacha(
        val hasLogin: Boolean,
        val sourceLocation: String?,
        val isProductionPageEnabled: Boolean
    ) : NavigationAction()

    /**
     * Unlike most actions here, sourceLocation is non-null and adImageSize has no default, so both
     * must be supplied. Since adImageSize follows the defaulted placement and searchType, a caller
     * that omits those two must pass adImageSize by name.
     */
    data class BranodexAdVideoFullScreenDialog(
        val ad: Ad,
        val sourceLocation: String,
        val currentVideoTime: Long,
        val startTime: Long,
        val placement: Int? = null,
        val searchType: ArticleSearchType? = null,
        val adImageSize: AdImageSize,
    ) : NavigationAction()

    object Notification2 : NavigationAction()
    object Help : NavigationAction()
    data class Horoscope(val sourceLocation: String?) : NavigationAction()
    object Menu : NavigationAction()
    object Ranking : NavigationAction()
    object Coupon : NavigationAction()
    object Campaign : NavigationAction()
    /**
     * Unlike DefaultBrowser, the failure callback takes a String argument, so the handler can pass
     * a value back to the caller when it invokes it.
     */
    data class Intent(
        val url: String,
        val onActivityNotFound: ((String) -> Unit)? = null
    ) : NavigationAction()

    object Profile : NavigationAction()
    object Balance : NavigationAction()

    data class LoginDialog(val type: LoginDialogType?, val sourceLocation: String?) :
        NavigationAction()

    object Points : NavigationAction()
    data class MyAu(val sourceLocation: String?) : NavigationAction()
    data class NoticeList(val title: String) : NavigationAction()
    data class Point(val sourceLocation: String?) : NavigationAction()
    data class PonkatsuMissionDialog(val sourceLocation: String?) : NavigationAction()
    data class PonkatsuMissionList(val hasLogin: Boolean, val sourceLocation: String?) :
        NavigationAction()

    data class PrefectureSelection(val district: District?) : NavigationAction()
    data class PushLp(val url: String) : NavigationAction()
    object Map3 : NavigationAction()
    object Favorites : NavigationAction()
    object Coupons : NavigationAction()
    object Rewards : NavigationAction()
    object Events : NavigationAction()
    data class Shopping(val hasLogin: Boolean) : NavigationAction()
    object Ticket : NavigationAction()
    data class Stage(val sourceLocation: String?) : NavigationAction()
    data class Synapse(val appItem: SynapseItem) : NavigationAction()
    object Transfer : NavigationAction()
    object Timetable : NavigationAction()
    data class Tab(val id: Int) : NavigationAction()
    object Map2 : NavigationAction()
    object Route : NavigationAction()
    data class Train(val sourceLocation: String?) : NavigationAction()
    data class TrainDialog(val sourceLocation: String?) : NavigationAction()
    data class TrainRouteRegister(val sourceLocation: String?) : NavigationAction()

    object Schedule : NavigationAction()
    object Bookmarks : NavigationAction()
    object Messages : NavigationAction()
    data class Wallet(val sourceLocation: String?) : NavigationAction()

    /**
     * Only type is required, and area, city and current default to null. For example,
     * Weather(type, src, city = c) leaves area and current null.
     */
    data class Weather(
        val type: DashBoardType,
        val sourceLocation: String?,
        val area: Area? = null,
        val city: City? = null,
        val current: WeatherCurrentLocation? = null
    ) : NavigationAction()

    data class WebView(val url: String, val sourceLocation: String?) : NavigationAction() {
        companion object {
            /**
             * The value matches the HTTP Referer header name. Being const, it is inlined at each
             * use site at compile time.
             */
            const val EXTRA_ARG_KEY_REFERER = "Referer"
        }
    }
}
