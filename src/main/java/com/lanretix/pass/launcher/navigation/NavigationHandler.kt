/*
 * Turns NavigationAction values into screen changes inside the Launch activity that owns this
 * handler. navigateTo is the entry point. It drops requests once fragment state is saved, lets the
 * activity record the target screen, flushes pending transactions, and then dispatches on the
 * action type to a private helper. Most helpers end in one of a few primitives: replaceFragment
 * swaps the screen in the content container, dialogs are added to the fragment manager with their
 * class name as tag, tab helpers empty the back stack before the activity switches tabs, and links
 * leave the app through openExternalUri or openIntentUri, many of them falling back to the in-app
 * web view when no app can handle them. The helpers share the activity reference and its support
 * fragment manager.
 */
package com.lanretix.pass.launcher.navigation

import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.branodex.ads.sdk.android.Ad
import com.lanretix.pass.launcher.Launch
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.entity.AdFeedbackData
import com.lanretix.pass.launcher.entity.AdFrameId
import com.lanretix.pass.launcher.entity.AdImageSize
import com.lanretix.pass.launcher.data.Area
import com.lanretix.pass.launcher.entity.ArticleSearchType
import com.lanretix.pass.launcher.entity.City
import com.lanretix.pass.launcher.entity.DashBoardType
import com.lanretix.pass.launcher.data.District
import com.lanretix.pass.launcher.entity.LoginDialogType
import com.lanretix.pass.launcher.entity.Prefecture
import com.lanretix.pass.launcher.entity.WeatherCurrentLocation
import com.lanretix.pass.launcher.extension.isStagingMode
import com.lanretix.pass.launcher.ui.areasetting.CitySelectionFragment
import com.lanretix.pass.launcher.ui.areasetting.DistrictSelectionFragment
import com.lanretix.pass.launcher.ui.areasetting.PrefectureSelectionFragment
import com.lanretix.pass.launcher.ui.appThemeSetting.AppThemeSettingScreen
import com.lanretix.pass.launcher.ui.articleDetail.ArticleDetailFragment
import com.lanretix.pass.launcher.ui.articleSearch.ArticleSearchFragment
import com.lanretix.pass.launcher.ui.ad.video.BranodexAdVideoFullScreenDialog
import com.lanretix.pass.launcher.ui.debug.DebugFragment
import com.lanretix.pass.launcher.ui.debug.clientLog.ClientLogHistoryFragment
import com.lanretix.pass.launcher.ui.debug.jwt.DebugJwtFragment
import com.lanretix.pass.launcher.ui.error.systemWebView.SystemWebViewErrorDialogFragment
import com.lanretix.pass.launcher.ui.fontSize.FontSizeSettingFragment
import com.lanretix.pass.launcher.ui.initialTutorial.login.InitialTutorialLoginPageFragment
import com.lanretix.pass.launcher.ui.initialTutorial.pushPermission.InitialTutorialPushPermissionPageFragment
import com.lanretix.pass.launcher.ui.initialTutorial.userDemographics.InitialTutorialUserDemographicsPageFragment
import com.lanretix.pass.launcher.ui.loginDialog.LoginDialogFragment
import com.lanretix.pass.launcher.ui.menu.au.notice.AuNoticeListFragment
import com.lanretix.pass.launcher.ui.menu.au.serviceList.AuServiceListFragment
import com.lanretix.pass.launcher.ui.menu.au.userInformation.AuUserInformationFragment
import com.lanretix.pass.launcher.ui.mission.ponkatsu.dialog.PonkatsuMissionDialogFragment
import com.lanretix.pass.launcher.ui.mission.ponkatsu.list.PonkatsuMissionListFragment
import com.lanretix.pass.launcher.ui.noticelist.NoticeListFragment
import com.lanretix.pass.launcher.ui.optOutSetting.AdTargetingSettingFragment
import com.lanretix.pass.launcher.ui.pushRequestDialog.PushRequestDialogFragment
import com.lanretix.pass.launcher.ui.pushlp.PushLpFragment
import com.lanretix.pass.launcher.ui.pushsetting.PushSettingFragment
import com.lanretix.pass.launcher.ui.shopping.ShoppingFragment
import com.lanretix.pass.launcher.ui.tab.viewholder.adFeedback.AdFeedbackBottomSheetDialogFragment
import com.lanretix.pass.launcher.ui.tabTutorialDialog.TabTutorialDialogFragment
import com.lanretix.pass.launcher.ui.train.TrainRouteRegisterDialogFragment
import com.lanretix.pass.launcher.ui.userDemographics.UserDemographicsFragment
import com.lanretix.pass.launcher.ui.userGuide.UserGuideFragment
import com.lanretix.pass.launcher.ui.videoAutoPlaySetting.VideoAutoPlaySettingFragment
import com.lanretix.pass.launcher.ui.webview.PlainWebViewFragment
import com.lanretix.pass.launcher.ui.articleHistory.ArticleHistoryFragment
import com.lanretix.pass.launcher.util.ExternalAppLauncher
import com.lanretix.pass.launcher.util.navigation.Navigator
import com.lanretix.pass.launcher.util.navigation.NavigationAction
import timber.log.Timber
import java.util.HashMap

/**
 * Navigator implementation. The Context given must really be the Launch activity, because the cast
 * below runs at construction time and throws ClassCastException for any other context.
 */
class NavigationHandler(context: Context) : Navigator {

    /**
     * Kept as Launch rather than Context so the helpers can call the activity's own screen
     * methods, such as moveToScreen, showHomeTab and showTutorialFragment, as well as
     * startActivity.
     */
    private val mainActivity = context as Launch
    /**
     * The one fragment manager the helpers use for transactions, tag lookups and back stack pops,
     * so fragments added here belong to the activity's top-level manager.
     */
    private val fm = mainActivity.supportFragmentManager

    companion object {
        /**
         * Every pin request made in addHomeShortcut uses this same shortcut id.
         */
        private const val SHORTCUT_ID = "au_service_today_shortcut"
        private const val INSTALL_SHORTCUT_ACTION = "com.android.launcher.action.INSTALL_SHORTCUT"
    }

    /**
     * Queues a pop of the topmost back stack entry; the pop is not immediate. popBackStack throws
     * IllegalStateException once the manager has saved its state, and that case is only logged so
     * the caller does not crash.
     */
    override fun bindFragment(fragment: Fragment) {
        try {
            fm.popBackStack()
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }

    /**
     * Handles one navigation request, and the order of steps matters. The saved-state check comes
     * first because committing a transaction after state is saved throws. The activity learns the
     * target screen before any fragment changes. Pending transactions are then run so that later
     * tag and container lookups see earlier commits. Of the map, only the Referer entry is read,
     * for web views; a null map gives a null referer.
     */
    @Suppress("LongMethod", "ComplexMethod")
    override fun navigateTo(screen: NavigationAction, map: HashMap<*, *>?) {
        // A request that arrives in this state is discarded, not queued, and the caller gets no
        // error.
        if (fm.isStateSaved) {
            // 何らかの理由でフラグメントのトランザクションがセーブされていたら、画面遷移しない。
            return
        }

        Timber.d("navigateTo:$screen")

        // The main background color is reapplied to the window on each request that gets past the
        // saved-state check.
        mainActivity.window.setBackgroundDrawableResource(R.color.main_background)

        // 状態更新は先にしてしまう
        mainActivity.moveToScreen(screen)
        // Runs commits queued earlier, for example by a previous navigateTo, synchronously.
        // Without this, the checks below that call findFragmentByTag or findFragmentById could
        // miss a fragment whose commit has not yet run.
        fm.executePendingTransactions()

        // Used as a statement. Several actions share one helper: AuPointProgram and Stage both
        // call openIdStage, and Route and Notification2 differ only in the flag given to
        // showHomeFragment. Check this mapping before changing a helper.
        when (screen) {
            // タブを開く
            is NavigationAction.Route -> openTabMain()
            is NavigationAction.Notification2 -> openTabMainAlt()
            is NavigationAction.Events -> openMenuTab()
            is NavigationAction.Tab -> openTabIndex(screen.id)
            is NavigationAction.Coupons -> openHomeTab()
            is NavigationAction.Points -> openTabX()
            is NavigationAction.Favorites -> openPushSetting()
            //画面を開く
            is NavigationAction.NoticeList -> showNoticeList(screen.title)
            is NavigationAction.Login -> showAreaDefault()
            is NavigationAction.PrefectureSelection -> showDistrictArea(screen.district)
            is NavigationAction.CitySelection -> showAreaPrefecture(screen.district, screen.prefecture)
            is NavigationAction.DefaultBrowser -> openExternalUri(screen.url, screen.onActivityNotFound)
            is NavigationAction.Menu -> openStartScreen()
            is NavigationAction.Ranking -> showLoginTutorial()
            is NavigationAction.Campaign -> showDemographicsTutorial()
            is NavigationAction.Coupon -> showPushPermissionTutorial()
            is NavigationAction.WebView -> openWebView(screen.url, screen.sourceLocation, map?.get("Referer") as String?)
            is NavigationAction.Content -> replaceFragment(
                ArticleDetailFragment.newInstance(screen.id, screen.location),
                true
            )
            is NavigationAction.Profile -> showOSSLicenses()
            is NavigationAction.ArticleDetail -> replaceFragment(
                fragment = ArticleDetailFragment.newInstance(screen.article, screen.location),
                addToBackStack = true,
            )
            is NavigationAction.AdFeedbackBottomSheetDialog -> showAdFeedback(screen.feedbackData)
            is NavigationAction.BranodexAdVideoFullScreenDialog -> showAdVideo(
                ad = screen.ad,
                sourceLocation = screen.sourceLocation,
                currentVideoTime = screen.currentVideoTime,
                startTime = screen.startTime,
                placement = screen.placement,
                searchType = screen.searchType,
                adImageSize = screen.adImageSize,
            )
            is NavigationAction.Weather -> showWeather(
                screen.type,
                screen.sourceLocation,
                screen.area,
                screen.city,
                screen.current
            )
            is NavigationAction.TrainRouteRegister -> openEznavi(screen.sourceLocation)
            is NavigationAction.Train -> openOperationTrain(screen.sourceLocation)
            is NavigationAction.Horoscope -> openFortune(screen.sourceLocation)
            is NavigationAction.Gacha -> openGacha(screen.hasLogin, screen.sourceLocation, screen.isProductionPageEnabled)
            is NavigationAction.Shopping -> openShopping(screen.hasLogin)
            is NavigationAction.Ticket -> openOsusumeTop()
            is NavigationAction.MyAu -> openAdjust(screen.sourceLocation)
            is NavigationAction.Point -> openPointPortal(screen.sourceLocation)
            is NavigationAction.ContractInformationCheckingService -> openBillingMenu(screen.sourceLocation)
            is NavigationAction.DataTrafficCheckingService -> openDataCharge(screen.sourceLocation)
            is NavigationAction.BillingAmountCheckingService -> openMyAuTop(screen.sourceLocation)
            is NavigationAction.AuSupportService -> openSupport(screen.sourceLocation)
            is NavigationAction.AuShopService -> openAuShopPromo(screen.sourceLocation)
            is NavigationAction.AuTop -> openAuShop()
            is NavigationAction.AuPointProgram -> openIdStage(screen.sourceLocation)
            is NavigationAction.Synapse -> ExternalAppLauncher.launch(screen.appItem, mainActivity)
            is NavigationAction.Search -> showSearch()
            is NavigationAction.Settings2 -> showJwt()
            is NavigationAction.Top -> showClientLog()
            is NavigationAction.PushLp -> showPushLp(screen.url)
            is NavigationAction.Stage -> openIdStage(screen.sourceLocation)
            is NavigationAction.Wallet -> openPrepaidWallet(screen.sourceLocation)
            is NavigationAction.LoginDialog -> showLoginDialog(screen.type, screen.sourceLocation)
            is NavigationAction.Messages -> showAutoPlay()
            is NavigationAction.ExitDialog -> showOptOutSetting()
            is NavigationAction.Map2 -> showTabTutorial()
            is NavigationAction.Help -> addHomeShortcut()
            is NavigationAction.Rewards -> openSetup2()
            is NavigationAction.AdRequest2 -> showArticleHistory()
            is NavigationAction.HomeScreen -> showAppThemeSetting()
            is NavigationAction.Logout -> showFontSize()
            is NavigationAction.Schedule -> showDemographics()
            is NavigationAction.ArticleSearch -> showArticleSearch(
                sessionId = screen.sessionId
            )
            is NavigationAction.Bookmarks -> showUserGuide()
            is NavigationAction.PonkatsuMissionDialog ->
                showPonkatsuDialog(screen.sourceLocation)
            is NavigationAction.PonkatsuMissionList ->
                showPonkatsuMission(screen.hasLogin, screen.sourceLocation)
            is NavigationAction.TrainDialog -> openTrainOrEznavi(screen.sourceLocation)
            is NavigationAction.Intent -> openIntentUri(screen.url, screen.onActivityNotFound)
            is NavigationAction.AuUserInformation -> showAuUserInformation(screen.sourceLocation)
            is NavigationAction.AuNoticeList -> showAuNoticeList(screen.sourceLocation)
            is NavigationAction.AuServiceList -> showAuServiceList(screen.sourceLocation)
            is NavigationAction.Timetable -> showWebViewError()
            is NavigationAction.Balance -> openSetup1()
            is NavigationAction.Map3 -> showPushRequestDialog()
            is NavigationAction.Transfer -> openNotificationSettings()
        }
    }

    /**
     * Only logged-in users reach the gacha page, and isProductionPageEnabled picks between the
     * production URL and the test URL. Everyone else gets the Gacha login dialog, with no source
     * location passed.
     */
    private fun openGacha(hasLogin: Boolean, sourceLocation: String?, isProductionPageEnabled: Boolean) {
        if (hasLogin) {
            openWebView(
                url = if (isProductionPageEnabled) {
                    // ガチャ画面URL
                    "https://game.example/gacha?utm_source=today_app&utm_medium=navigation&utm_campaign=202208"
                } else {
                    // ガチャ画面URL（テスト環境）
                    "https://pre.game.example/gacha?utm_source=today_app&utm_medium=navigation&utm_campaign=202208"
                },
                sourceLocation = sourceLocation,
                closeOnBack = true,
                frameId = AdFrameId.GACHA.id,
                frameName = "gacha",
            )
            // Runs right after the web view transaction is committed. Because commit is
            // asynchronous, the home state is cleared before the web view is actually attached.
            mainActivity.clearHomeState()
        } else {
            // A null source location here reaches LoginDialogFragment as an empty string through
            // showLoginDialog.
            showLoginDialog(LoginDialogType.Gacha, null)
        }
    }

    /**
     * Opens the stage page in the in-app web view with closeOnBack set. Both the AuPointProgram
     * and Stage actions arrive here.
     */
    private fun openIdStage(sourceLocation: String?) {
        openWebView(
            url = "https://login.example/stage/index.html?medid=servicetop_and&serial=commonheader&srcid=0022",
            sourceLocation = sourceLocation,
            closeOnBack = true,
        )
    }

    private fun openIntentUri(url: String, onPackageNotFound: ((String) -> Unit)?) {
        if (url.isEmpty()) {
            return
        }

        val uri = Uri.parse(url)
        if (uri.scheme != "intent") {
            return
        }

        val intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
        try {
            mainActivity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // The callback fires only when the parsed intent names a package, so a URI without one
            // fails silently when no activity matches.
            intent.`package`?.let { packageName ->
                onPackageNotFound?.invoke(packageName)
            }
        } catch (e: SecurityException) {
            // A SecurityException is recorded in Crashlytics and otherwise swallowed, so
            // navigation simply does not happen.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * The three tutorial pages go to the activity's showTutorialFragment rather than
     * replaceFragment, so their placement and back stack handling are decided by the activity.
     */
    private fun showDemographicsTutorial() {
        mainActivity.showTutorialFragment(InitialTutorialUserDemographicsPageFragment.create())
    }

    private fun showLoginTutorial() {
        mainActivity.showTutorialFragment(InitialTutorialLoginPageFragment.create())
    }

    private fun showPushPermissionTutorial() {
        mainActivity.showTutorialFragment(InitialTutorialPushPermissionPageFragment.create())
    }

    /**
     * The client log, JWT and debug screens open only in staging mode. In other modes these
     * actions do nothing.
     */
    private fun showClientLog() {
        if (isStagingMode)
            replaceFragment(ClientLogHistoryFragment.create(), true)
    }

    private fun showJwt() {
        if (isStagingMode)
            replaceFragment(DebugJwtFragment.create(), true)
    }

    private fun showSearch() {
        if (isStagingMode)
            replaceFragment(DebugFragment.create(), true)
    }

    /**
     * Only DashBoardType.Weather is handled; other types fall into the empty else and do nothing.
     * Each web view opened here carries the weather ad frame id and the lowercase enum name as
     * frame name, so AdFrameId.WEATHER gives "weather".
     */
    private fun showWeather(
        type: DashBoardType,
        sourceLocation: String?,
        area: Area?,
        city: City?,
        location: WeatherCurrentLocation?
    ) {
        when (type) {
            DashBoardType.Weather -> {
                // The branches are checked in order: city first, then current location, then area,
                // and area selection when all three are null. Example: with both city and area
                // set, the city's weatherDetailUrl is opened and the area is ignored.
                when {
                    city != null -> {
                        openWebView(
                            city.weatherDetailUrl,
                            sourceLocation,
                            frameId = AdFrameId.WEATHER.id,
                            frameName = AdFrameId.WEATHER.name.lowercase(),
                        )
                    }
                    location != null -> {
                        openWebView(
                            location.weatherDetailUrl,
                            sourceLocation,
                            frameId = AdFrameId.WEATHER.id,
                            frameName = AdFrameId.WEATHER.name.lowercase(),
                        )
                    }
                    area != null -> {
                        openWebView(
                            area.getWeatherDetailUrl(),
                            sourceLocation,
                            frameId = AdFrameId.WEATHER.id,
                            frameName = AdFrameId.WEATHER.name.lowercase(),
                        )
                    }
                    else -> showAreaDefault()
                }
            }
            else -> {}
        }
    }

    /**
     * Pushes the article history screen with the default slide animation.
     */
    private fun showArticleHistory() {
        replaceFragment(
            fragment = ArticleHistoryFragment.newInstance(),
            addToBackStack = true,
        )
    }

    /**
     * First step of the area flow. Districts, then prefectures, then cities are each pushed onto
     * the back stack, so Back returns one level at a time.
     */
    private fun showAreaDefault() {
        replaceFragment(DistrictSelectionFragment.create(), true)
    }

    /**
     * Second step: prefectures for the chosen district. A null district is passed to the fragment
     * unchanged.
     */
    private fun showDistrictArea(district: District?) {
        replaceFragment(
            PrefectureSelectionFragment.newInstance(district),
            addToBackStack = true,
        )
    }

    /**
     * Third step: cities for the district and prefecture chosen in the earlier steps.
     */
    private fun showAreaPrefecture(district: District?, prefecture: Prefecture?) {
        replaceFragment(
            CitySelectionFragment.newInstance(district, prefecture),
            addToBackStack = true,
        )
    }

    /**
     * Opens the push landing page only if no fragment with this tag is already in the fragment
     * manager; a repeated request is ignored. The class name serves both as the fragment tag and
     * as the back stack entry name.
     */
    private fun showPushLp(sourceLocation: String) {
        if (fm.findFragmentByTag(PushLpFragment::class.java.name) != null) {
            return
        }
        replaceFragment(
            fragment = PushLpFragment.newInstance(sourceLocation),
            addToBackStack = true,
            tag = PushLpFragment::class.java.name,
        )
    }

    /**
     * Sent straight out with ACTION_VIEW and no fallback, so if nothing handles the URL the
     * request ends silently.
     */
    private fun openAuShop() {
        openExternalUri("https://www.carrier.example/mobile/onlineshop/?aa_pid=ols-ols-0047", null)
    }

    /**
     * The staging fortune URL is used only when staging mode is on and no session is active; every
     * other case uses production. Unlike most web view helpers here, closeOnBack is false.
     */
    private fun openFortune(sourceLocation: String?) {
        val url = if (isStagingMode && !mainActivity.isSessionActive()) {
            "https://stg.fortune.example/servicetop-new/astro/ranking"
        } else {
            "https://fortune.example/servicetop-new/astro/ranking/"
        }
        openWebView(
            url = url,
            sourceLocation = sourceLocation,
            closeOnBack = false,
        )
    }

    /**
     * Shows the mission dialog unless one with the same tag already exists. It is added with no
     * container id and no back stack entry, so popping the back stack, including clearBackStack,
     * does not remove it. A null source location becomes an empty string.
     */
    private fun showPonkatsuDialog(sourceLocation: String?) {
        if (fm.findFragmentByTag(PonkatsuMissionDialogFragment::class.java.name) != null) {
            return
        }
        val fragmentTransaction = fm.beginTransaction()
        fragmentTransaction.add(
            PonkatsuMissionDialogFragment.newInstance(sourceLocation.orEmpty()),
            PonkatsuMissionDialogFragment::class.java.name
        )
        fragmentTransaction.commit()
    }

    /**
     * Tries the wallet app's custom scheme first. If no app handles it, the wallet website opens
     * in the in-app web view instead.
     */
    private fun openPrepaidWallet(sourceLocation: String?) {
        openExternalUri(
            "auwallet://prepaid",
            onActivityNotFound = {
                openWebView("https://wallet.example/#", sourceLocation, closeOnBack = true)
            },
        )
    }

    /**
     * Two-stage fallback: first the portal app's custom scheme, then the portal page in an
     * external browser. If neither can be handled, nothing happens, because the inner call passes
     * no further fallback.
     */
    private fun openOsusumeTop() {
        openExternalUri(
            url = "smps-app://osusume/?source=portal_app_top",
            onActivityNotFound = {
                openExternalUri(
                    "https://portal.example/home/?medid=stop_topline&srcid=none&serial=entry",
                    null
                )
            },
        )
    }

    /**
     * Logged-in users get the shopping screen pushed onto the back stack; everyone else gets the
     * Shopping login dialog.
     */
    private fun openShopping(hasLogin: Boolean) {
        if (hasLogin) {
            replaceFragment(ShoppingFragment.newInstance(), true)
        } else {
            showLoginDialog(LoginDialogType.Shopping, null)
        }
    }

    /**
     * The activity shows its own dialog first. The bottom sheet is added only if the user confirms
     * there, and the transaction is built when onConfirm runs, with the same feedback data
     * captured by the lambda.
     */
    private fun showAdFeedback(data: AdFeedbackData) {
        mainActivity.showAdFeedbackDialog(
            feedbackData = data,
            onConfirm = {
                val fragmentTransaction = fm.beginTransaction()
                fragmentTransaction.add(
                    AdFeedbackBottomSheetDialogFragment.newInstance(data),
                    AdFeedbackBottomSheetDialogFragment::class.java.name
                )
                fragmentTransaction.commit()
            }
        )
    }

    /**
     * Adds the full-screen video dialog and passes all playback values through unchanged. No tag
     * lookup is done first, so repeated requests each add a new instance.
     */
    private fun showAdVideo(
        ad: Ad,
        sourceLocation: String,
        currentVideoTime: Long,
        startTime: Long,
        placement: Int?,
        searchType: ArticleSearchType?,
        adImageSize: AdImageSize
    ) {
        val fragmentTransaction = fm.beginTransaction()
        fragmentTransaction.add(
            BranodexAdVideoFullScreenDialog.create(
                ad = ad,
                sourceLocation = sourceLocation,
                currentVideoTime = currentVideoTime,
                startTime = startTime,
                placement = placement,
                searchType = searchType,
                adImageSize = adImageSize,
            ),
            BranodexAdVideoFullScreenDialog::class.java.name
        )
        fragmentTransaction.commit()
    }

    /**
     * The settings and information screens from here on are plain pushes through replaceFragment,
     * with the default animation and a back stack entry.
     */
    private fun showAutoPlay() {
        replaceFragment(VideoAutoPlaySettingFragment.create(), true)
    }

    private fun showUserGuide() {
        replaceFragment(UserGuideFragment.newInstance(), true)
    }

    private fun showArticleSearch(sessionId: String) {
        replaceFragment(ArticleSearchFragment.newInstance(sessionId), true)
    }

    /**
     * The three screens below pass a nullable source location through to their fragments
     * unchanged.
     */
    private fun showAuUserInformation(sourceLocation: String?) {
        replaceFragment(AuUserInformationFragment.newInstance(sourceLocation), true)
    }

    private fun showAuNoticeList(sourceLocation: String?) {
        replaceFragment(AuNoticeListFragment.newInstance(sourceLocation), true)
    }

    private fun showAuServiceList(sourceLocation: String?) {
        replaceFragment(AuServiceListFragment.newInstance(sourceLocation), true)
    }

    /**
     * Handled entirely by the activity; no fragment transaction happens here.
     */
    private fun openSetup1() {
        mainActivity.requestLocationPermission()
    }

    private fun openSetup2() {
        mainActivity.showSnackbar()
    }

    /**
     * Adds the system web view error dialog under its class name and, like the other dialogs here,
     * without a back stack entry.
     */
    private fun showWebViewError() {
        val fragmentTransaction = fm.beginTransaction()
        fragmentTransaction.add(
            SystemWebViewErrorDialogFragment.create(),
            SystemWebViewErrorDialogFragment::class.java.name
        )
        fragmentTransaction.commit()
    }

    private fun showDemographics() {
        replaceFragment(UserDemographicsFragment.newInstance(), true)
    }

    private fun showAppThemeSetting() {
        replaceFragment(AppThemeSettingScreen.newInstance(), true)
    }

    private fun showFontSize() {
        replaceFragment(FontSizeSettingFragment.newInstance(), true)
    }

    private fun showOptOutSetting() {
        replaceFragment(AdTargetingSettingFragment.newInstance(), true)
    }

    /**
     * The tab helpers share one pattern: empty the back stack so no pushed screen stays above the
     * tab, then let the activity switch tabs. The index goes straight to showHomeTab without a
     * range check here.
     */
    private fun openTabIndex(index: Int) {
        clearBackStack()
        mainActivity.showHomeTab(index)
    }

    private fun openHomeTab() {
        clearBackStack()
        mainActivity.showRecommendationFragment()
    }

    private fun openMenuTab() {
        clearBackStack()
        mainActivity.showSelectedTab()
    }

    private fun openTabX() {
        clearBackStack()
        mainActivity.showMenuFragment()
    }

    /**
     * showHomeFragment gets true for the Route action and false for Notification2; what the flag
     * means is decided by the activity.
     */
    private fun openTabMain() {
        clearBackStack()
        mainActivity.showHomeFragment(true)
    }

    private fun openTabMainAlt() {
        clearBackStack()
        mainActivity.showHomeFragment(false)
    }

    /**
     * Opens the tracking link externally with no fallback; if nothing handles it, the request ends
     * silently.
     */
    private fun openAdjust(sourceLocation: String?) {
        @Suppress("SpellCheckingInspection")
        openExternalUri(
            url = "https://app.adjust.com/ADJUST_TRACKER_TOKEN?campaign=service_today&deeplink=myauaplcall%3A%2F%2F ",
            onActivityNotFound = null,
        )
    }

    /**
     * This helper and the data, top, support and shop helpers below share one shape: a
     * custom-scheme deep link first, and if no app handles it, the matching web page in the in-app
     * web view with closeOnBack set.
     */
    private fun openBillingMenu(sourceLocation: String?) {
        openExternalUri(
            url = "myauaplcall://?p=MAV012001",
            onActivityNotFound = {
                openWebView(
                    url = "https://account.example/aus/hc-cs/osm/OSM0020003.hc?aa_bid=we-my-ft-1350",
                    sourceLocation = sourceLocation,
                    closeOnBack = true,
                )
            },
        )
    }

    private fun openDataCharge(sourceLocation: String?) {
        openExternalUri(
            url = "datacharge://?source=auSerTop",
            onActivityNotFound = {
                openWebView("https://charge.example/main/MainPage", sourceLocation, closeOnBack = true)
            },
        )
    }

    private fun openMyAuTop(sourceLocation: String?) {
        openExternalUri(
            url = "myauaplcall://?p=MAV010001",
            onActivityNotFound = {
                openWebView(
                    url = "https://account.example/aus/hc-cs/omt/OMT0010001.hc?aa_bid=we-my-gn-1280",
                    sourceLocation = sourceLocation,
                    closeOnBack = true,
                )
            },
        )
    }

    private fun openSupport(sourceLocation: String?) {
        openExternalUri(
            url = "myauaplcall://?p=MAV013001",
            onActivityNotFound = {
                openWebView("https://www.carrier.example/support/", sourceLocation, closeOnBack = true)
            },
        )
    }

    private fun openAuShopPromo(sourceLocation: String?) {
        openExternalUri(
            url = "myauaplcall://?p=MAV025001",
            onActivityNotFound = {
                openWebView(
                    url = "https://www.carrier.example/shop/?bid=we-hc-gn-1005",
                    sourceLocation = sourceLocation,
                    closeOnBack = true,
                )
            },
        )
    }

    /**
     * The wallet scheme wraps a full https URL, and the fallback opens that same https URL in the
     * in-app web view.
     */
    private fun openPointPortal(sourceLocation: String?) {
        openExternalUri(
            url = "auwallet://https://points.example/point?medid=service_today&srcid=android_app&serial=0101",
            onActivityNotFound = {
                openWebView(
                    "https://points.example/point?medid=service_today&srcid=android_app&serial=0101",
                    sourceLocation,
                    closeOnBack = true,
                )
            },
        )
    }

    /**
     * The test navigation site is used only when staging mode is on and the account is linked;
     * every other combination uses production.
     */
    private fun openEznavi(sourceLocation: String?) {
        openWebView(
            url = if (isStagingMode && mainActivity.isAccountLinked()) {
                "https://test.navi.example/v2/?from=aust"
            } else {
                "https://navi.example/v2/?from=autop0004"
            },
            sourceLocation = sourceLocation,
            closeOnBack = true,
        )
    }

    private fun showTabTutorial() {
        val fragmentTransaction = fm.beginTransaction()
        fragmentTransaction.add(
            TabTutorialDialogFragment.newInstance(),
            TabTutorialDialogFragment::class.java.name
        )
        fragmentTransaction.commit()
    }

    /**
     * When isMemberOnly is true, a route registration dialog is added under its class name.
     * Otherwise the navigation site opens in the web view through openEznavi.
     */
    private fun openTrainOrEznavi(sourceLocation: String?) {
        if (mainActivity.isMemberOnly()) {
            val fragmentTransaction = fm.beginTransaction()
            fragmentTransaction.add(
                TrainRouteRegisterDialogFragment.create(),
                TrainRouteRegisterDialogFragment::class.java.name
            )
            fragmentTransaction.commit()
        } else {
            openEznavi(sourceLocation)
        }
    }

    /**
     * Uses the same staging-and-linked rule as openEznavi to choose the test or production page.
     */
    private fun openOperationTrain(sourceLocation: String?) {
        openWebView(
            url = if (isStagingMode && mainActivity.isAccountLinked()) {
                "https://test.navi.example/v2/operation-train?from=autop0004_operation_popup"
            } else {
                "https://navi.example/v2/operation-train?from=autop0004_operation_popup "
            },
            sourceLocation = sourceLocation,
            closeOnBack = true,
        )
    }

    /**
     * areNotificationsEnabled is false when the app's notifications are switched off, and also on
     * newer Android versions when the notification permission has not been granted. In that case
     * the activity's permission dialog is shown instead of the settings screen.
     */
    private fun openPushSetting() {
        val hasPermission = NotificationManagerCompat.from(mainActivity.baseContext).areNotificationsEnabled()
        if (hasPermission) {
            replaceFragment(PushSettingFragment.create(), true)
        } else {
            mainActivity.showPushPermissionDialog()
        }
    }

    /**
     * Asks the launcher to pin a shortcut that starts Launch with ACTION_MAIN, and returns quietly
     * when pinning is not supported. The result intent from createShortcutResultIntent is wrapped
     * in an immutable broadcast PendingIntent that the system sends once the shortcut is pinned.
     * Any exception along the way is logged and recorded in Crashlytics, not thrown.
     */
    private fun addHomeShortcut() {
        try {
            val shortcutManager = mainActivity.getSystemService(ShortcutManager::class.java)

            if (!shortcutManager.isRequestPinShortcutSupported) {
                return
            }

            val intent = Intent(mainActivity, Launch::class.java)
            intent.action = Intent.ACTION_MAIN
            // The label is the app name and the icon is the launcher icon, so the pinned shortcut
            // matches the app's own entry.
            val pinShortcutInfo = ShortcutInfo.Builder(mainActivity, SHORTCUT_ID)
                .setShortLabel(mainActivity.getString(R.string.app_name))
                .setIcon(Icon.createWithResource(mainActivity, R.mipmap.ic_launcher))
                .setIntent(intent)
                .build()
            val pinnedShortcutCallbackIntent =
                shortcutManager.createShortcutResultIntent(pinShortcutInfo)
            val successCallback = PendingIntent.getBroadcast(
                mainActivity, /* request code */ 0,
                pinnedShortcutCallbackIntent, /* flags */ PendingIntent.FLAG_IMMUTABLE
            )
            shortcutManager.requestPinShortcut(
                pinShortcutInfo,
                successCallback.intentSender
            )
        } catch (e: Exception) {
            Timber.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Opens this app's notification page in system settings; EXTRA_APP_PACKAGE tells Settings
     * which app's page to show.
     */
    private fun openNotificationSettings() {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, mainActivity.packageName)
        mainActivity.startActivity(intent)
    }

    private fun showPushRequestDialog() {
        val fragmentTransaction = fm.beginTransaction()
        fragmentTransaction.add(
            PushRequestDialogFragment.create(),
            PushRequestDialogFragment::class.java.name
        )
        fragmentTransaction.commit()
    }

    /**
     * Handled entirely by the activity; no fragment transaction happens here.
     */
    private fun openStartScreen() {
        mainActivity.showWelcomeFragment()
    }

    private fun showNoticeList(title: String) {
        replaceFragment(
            fragment = NoticeListFragment.newInstance(title),
            addToBackStack = true,
        )
    }

    /**
     * Same login gate as shopping, except that the source location is also passed to the login
     * dialog. A null location becomes an empty string for the mission list.
     */
    private fun showPonkatsuMission(hasLogin: Boolean, sourceLocation: String?) {
        if (hasLogin) {
            replaceFragment(
                fragment = PonkatsuMissionListFragment.newInstance(sourceLocation.orEmpty()),
                addToBackStack = true,
            )
        } else {
            showLoginDialog(LoginDialogType.PonkatsuMission, sourceLocation)
        }
    }

    /**
     * The licenses activity reads its title from a static setter, so the title must be set before
     * startActivity.
     */
    private fun showOSSLicenses() {
        OssLicensesMenuActivity.setActivityTitle(mainActivity.getString(R.string.screen_license))
        mainActivity.startActivity(Intent(mainActivity, OssLicensesMenuActivity::class.java))
    }

    /**
     * A null type makes the elvis return leave the method while the add arguments are still being
     * built. Neither add nor commit runs, so no dialog appears and the begun transaction is never
     * committed. A null source location becomes an empty string.
     */
    private fun showLoginDialog(type: LoginDialogType?, sourceLocation: String?) {
        val fragmentTransaction = fm.beginTransaction()
        fragmentTransaction.add(
            LoginDialogFragment.newInstance(type = type ?: return, sourceLocationName = sourceLocation.orEmpty()),
            LoginDialogFragment::class.java.name
        )
        fragmentTransaction.commit()
    }

    /**
     * Pushes PlainWebViewFragment onto the back stack. closeOnBack is passed as isUseVtkt, frameId
     * as overlayAdFrameId and frameName as videoAdLocation. Only the WebView action supplies a
     * referer, taken from the navigateTo map.
     */
    private fun openWebView(
        url: String,
        sourceLocation: String?,
        referer: String? = null,
        closeOnBack: Boolean = false,
        frameId: String? = null,
        frameName: String? = null,
    ) {
        replaceFragment(
            fragment = PlainWebViewFragment.newInstance(
                url = url,
                sourceLocation = sourceLocation,
                referer = referer,
                isUseVtkt = closeOnBack,
                overlayAdFrameId = frameId,
                videoAdLocation = frameName,
            ),
            addToBackStack = true,
        )
    }

    /**
     * Hands a URL to the system with ACTION_VIEW, so http(s) links open in a browser and custom
     * schemes open in whichever app registers them. Empty URLs do nothing. When no activity can
     * handle the intent, onActivityNotFound runs if one is given, which is how the deep-link
     * helpers fall back to the web view.
     */
    private fun openExternalUri(url: String, onActivityNotFound: (() -> Unit)?) {
        if (url.isEmpty()) {
            return
        }

        val uri = Uri.parse(url)
        try {
            mainActivity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            onActivityNotFound?.invoke()
        } catch (e: SecurityException) {
            // A SecurityException is recorded in Crashlytics and then dropped, with no fallback
            // invoked.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Pops entries synchronously, one per pass, so the stack is empty before the caller switches
     * tabs.
     */
    private fun clearBackStack() {
        // The range is inclusive and computed once. With 3 entries the loop runs 4 times, and the
        // last popBackStackImmediate finds nothing and returns false. An IllegalStateException, as
        // thrown after state is saved, is logged and the loop carries on.
        @Suppress("MagicNumber")
        for (i in 0..fm.backStackEntryCount) {
            try {
                fm.popBackStackImmediate()
            } catch (e: IllegalStateException) {
                Timber.e(e)
            }
        }
    }

    /**
     * The core screen swap. In one transaction it removes whatever fragment findFragmentById
     * reports in contentContainer and adds the new one there with the given tag. When the
     * transaction is on the back stack, popping it removes the new fragment and re-adds the
     * removed one.
     */
    private fun replaceFragment(
        fragment: Fragment,
        addToBackStack: Boolean,
        animation: Boolean = true,
        tag: String? = null,
    ) {
        val transaction = fm.beginTransaction().apply {
            // The four animations are enter, exit, popEnter and popExit. The new screen slides in
            // from the right while the old one leaves to the left, and on Back the motion is
            // reversed.
            if (animation) {
                setCustomAnimations(
                    R.anim.enter_from_right, R.anim.exit_to_left,
                    R.anim.enter_from_left, R.anim.exit_to_right
                )
            }
            // On an empty container nothing is removed, and the new fragment is simply added.
            fm.findFragmentById(R.id.contentContainer)?.let { currentFragment ->
                remove(currentFragment)
            }

            add(R.id.contentContainer, fragment, tag)
        }
        // With addToBackStack set, the entry's name is the tag: null for most callers, the class
        // name for PushLp. Both branches use commit, so the change runs asynchronously after this
        // method returns.
        if (addToBackStack) {
            transaction.addToBackStack(tag)
            transaction.commit()
        } else {
            transaction.commit()
        }
    }
}
