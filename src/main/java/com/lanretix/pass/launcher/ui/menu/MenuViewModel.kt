/*
 * Backs the menu screen: buildMenuRows assembles an ordered list of MenuRow items from login
 * state, remote setting links, a cached notice count and a cached balance, then publishes it
 * through rows. The view reports taps to onRowClicked and visible rows to logRowImpression; both
 * log the row, and taps then either emit a navigation event through sendEvent or forward login and
 * logout rows on onClicked. The two cached fields auNoticeCount and auPayAndPontaPoint are shared
 * state. Suspend loaders fill them and only buildMenuRows reads them, so every load is followed by
 * a rebuild. onScreenShown, fetchInitialData and the tutorial-progress collector each run that
 * load-then-rebuild sequence in viewModelScope.
 */
package com.lanretix.pass.launcher.ui.menu

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanretix.pass.launcher.entity.AuIdInquiry
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.entity.MenuContract
import com.lanretix.pass.launcher.entity.SettingUrl
import com.lanretix.pass.launcher.entity.MenuContract.MenuRow
import com.lanretix.pass.launcher.entity.MenuContract.MenuRow.NavigationItemRow.NavigationItemType
import com.lanretix.pass.launcher.entity.getMissionStatusLog
import com.lanretix.pass.launcher.extension.isStagingMode
import com.lanretix.pass.launcher.log.entity.Click
import com.lanretix.pass.launcher.log.entity.MenuClick
import com.lanretix.pass.launcher.log.entity.MenuImpression
import com.lanretix.pass.launcher.log.entity.PonkatsuMissionClick
import com.lanretix.pass.launcher.log.entity.PonkatsuMissionView
import com.lanretix.pass.launcher.log.entity.View
import com.lanretix.pass.launcher.ui.BaseViewModel
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase
import com.lanretix.pass.launcher.usecase.LogUseCase
import com.lanretix.pass.launcher.usecase.LoginUseCase
import com.lanretix.pass.launcher.usecase.MissionUseCase
import com.lanretix.pass.launcher.usecase.PonkatsuMissionUseCase
import com.lanretix.pass.launcher.usecase.TutorialUseCase
import com.lanretix.pass.launcher.util.AdClickEventData
import com.lanretix.pass.launcher.util.AwsConfig
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.NavigationAction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber
import com.lanretix.pass.launcher.R

/**
 * menuUseCase is read for impression logs, the remote setting list, the balance inquiry, the
 * version suffix and a flag. appDataUseCase only supplies the init condition used by the mission
 * logs, and synapseNoticeUseCase supplies the notice count and its change stream.
 */
class MenuViewModel(
    private val menuUseCase: LogUseCase,
    private val appDataUseCase: PonkatsuMissionUseCase,
    private val loginUseCase: LoginUseCase,
    private val appLogUseCase: LogRecorderUseCase,
    private val missionUseCase: MissionUseCase,
    private val synapseNoticeUseCase: TutorialUseCase,
) : BaseViewModel() {

    /**
     * Replaced as a whole list on every buildMenuRows call, never patched in place. It is set
     * through value, so rebuilds must run on the main thread, which viewModelScope's default
     * dispatcher satisfies.
     */
    val rows = MutableLiveData<List<MenuRow>>()
    /**
     * In this class only LoginRow and LogoutRow are sent here; the observer handles them instead
     * of a navigation event.
     */
    val onClicked = AdClickEventData<MenuRow>()

    /**
     * Every log entry and every navigation action built here takes its logLocation from this
     * value.
     */
    override val location: Location = Location.Menu

    /**
     * index is the adapter position supplied by the caller and is written into MenuClick
     * unchanged. For example, a logged-out user tapping the notice-list support row at position 6
     * logs MenuClick(page, 6, its targetValue). Each handled branch records its log before sending
     * the event.
     */
    fun onRowClicked(
        menuRow: MenuContract.MenuRow,
        index: Int,
    ) {
        when (menuRow) {
            is MenuRow.LoginRow -> {
                // 共通ログ
                val page = location.logLocation
                val targetValue = menuRow.targetValue
                // The log is recorded first, so the tap is logged even if the observer of
                // onClicked leaves the screen.
                appLogUseCase.recordEvent(MenuClick(page, index, targetValue))
                onClicked.send(menuRow)
            }

            is MenuRow.LogoutRow -> {
                // 共通ログ
                val page = location.logLocation
                val targetValue = menuRow.targetValue
                appLogUseCase.recordEvent(MenuClick(page, index, targetValue))
                onClicked.send(menuRow)
            }

            is MenuRow.NavigationItemRow -> {
                // 共通ログ
                val page = location.logLocation
                val targetValue = menuRow.type.targetValue
                appLogUseCase.recordEvent(MenuClick(page, index, targetValue))
                // The exhaustive when maps each NavigationItemType to exactly one navigation
                // event; adding a type to the enum forces a branch here.
                when (menuRow.type) {
                    NavigationItemType.DEBUG -> {
                        sendEvent(NavigationEvent.Navigate(NavigationAction.Search))
                    }

                    NavigationItemType.SERVICE_AGREEMENT -> {
                        val url = SERVICE_AGREEMENT_URL
                        val logLocation = location.logLocation
                        sendEvent(NavigationEvent.Navigate(NavigationAction.WebView(url, logLocation)))
                    }

                    NavigationItemType.FONT_SIZE -> {
                        sendEvent(NavigationEvent.Navigate(NavigationAction.Logout))
                    }

                    NavigationItemType.APP_THEME_SETTING -> {
                        sendEvent(NavigationEvent.Navigate(NavigationAction.HomeScreen))
                    }

                    NavigationItemType.USER_GUIDE -> {
                        sendEvent(NavigationEvent.Navigate(NavigationAction.Bookmarks))
                    }

                    NavigationItemType.NOTICE -> {
                        sendEvent(NavigationEvent.Navigate(NavigationAction.NoticeList(menuRow.title)))
                    }

                    NavigationItemType.NOTIFICATION_SETTING -> {
                        sendEvent(NavigationEvent.Navigate(NavigationAction.Favorites))
                    }

                    NavigationItemType.CONTACT -> {
                        val url = AwsConfig.contactUrl()
                        val logLocation = location.logLocation
                        sendEvent(NavigationEvent.Navigate(NavigationAction.WebView(url, logLocation)))
                    }

                    NavigationItemType.ARTICLE_HISTORY -> {
                        sendEvent(NavigationEvent.Navigate(NavigationAction.AdRequest2))
                    }

                    NavigationItemType.AREA_SETTING -> {
                        sendEvent(NavigationEvent.Navigate(NavigationAction.Login))
                    }

                    NavigationItemType.TRANSFER_SETTING -> {
                        sendEvent(NavigationEvent.Navigate(NavigationAction.TrainRouteRegister(location.logLocation)))
                    }

                    NavigationItemType.AUTO_PLAY_LARGE_VIDEO_SETTING -> {
                        sendEvent(NavigationEvent.Navigate(NavigationAction.Messages))
                    }

                    NavigationItemType.LICENSE -> {
                        sendEvent(NavigationEvent.Navigate(NavigationAction.Profile))
                    }

                    NavigationItemType.USER_DEMOGRAPHICS -> {
                        sendEvent(NavigationEvent.Navigate(NavigationAction.Schedule))
                    }

                    NavigationItemType.AD_TARGETING_SETTINGS -> {
                        sendEvent(NavigationEvent.Navigate(NavigationAction.ExitDialog))
                    }

                    NavigationItemType.PONKATSU_MISSION_LIST -> {
                        // Login state is read at tap time, so the destination sees the state
                        // current when the row was pressed.
                        val isLogin = loginUseCase.isLoggedIn()
                        val logLocation = location.logLocation
                        sendEvent(NavigationEvent.Navigate(NavigationAction.PonkatsuMissionList(isLogin, logLocation)))
                    }
                }
            }

            is MenuRow.MissionBannerRow -> {
                // The init condition or its mission may be null; then campaignStatus and
                // missionStatus are logged as empty strings rather than skipped.
                val initCondition = appDataUseCase.getInitCondition()
                val ponkatsuMission = initCondition?.ponkatsuMission
                // ponkatsu_mission_clickログを記録する
                val clickLog = PonkatsuMissionClick(
                    location = location.logLocation,
                    target = "ponkatsu_mission_banner_button",
                    campaignStatus = ponkatsuMission?.campaignStatusStr ?: "",
                    missionStatus = ponkatsuMission?.missions?.getMissionStatusLog() ?: "",
                    isAuId = if(loginUseCase.isLoggedIn()){"login"} else {"not_login"},
                )
                appLogUseCase.recordEvent(clickLog)

                val isLogin = loginUseCase.isLoggedIn()
                val logLocation = location.logLocation
                sendEvent(NavigationEvent.Navigate(NavigationAction.PonkatsuMissionList(isLogin, logLocation)))
            }

            is MenuRow.MissionDetailLinkRow -> {
                val initCondition = appDataUseCase.getInitCondition()
                val ponkatsuMission = initCondition?.ponkatsuMission
                // ponkatsu_mission_clickログを記録する
                val clickLog = PonkatsuMissionClick(
                    location = location.logLocation,
                    target = "ponkatsu_mission_detail_button",
                    campaignStatus = ponkatsuMission?.campaignStatusStr ?: "",
                    missionStatus = ponkatsuMission?.missions?.getMissionStatusLog() ?: "",
                    isAuId = if(loginUseCase.isLoggedIn()){"login"} else {"not_login"},
                )
                appLogUseCase.recordEvent(clickLog)

                // The mission WebView target comes from missionUseCase rather than from the row.
                val url = missionUseCase.getMissionTitle()
                val logLocation = location.logLocation
                sendEvent(NavigationEvent.Navigate(NavigationAction.WebView(url, logLocation)))
            }

            is MenuRow.RemoteSettingRow -> {
                // 共通ログ
                val page = location.logLocation
                // Remote rows have no enum target, so their title doubles as the logged target
                // value.
                val targetValue = menuRow.title
                appLogUseCase.recordEvent(MenuClick(page, index, targetValue))

                // The URL comes from the SettingUrl list loaded while the rows were built.
                val url = menuRow.url
                val logLocation = location.logLocation
                sendEvent(NavigationEvent.Navigate(NavigationAction.WebView(url, logLocation)))
            }
            is MenuRow.AuPayAndPontaPointBalanceRow -> {
                val logLocation = location.logLocation
                val logTargetValue = menuRow.logTargetValue
                appLogUseCase.recordEvent(MenuClick(logLocation, index, logTargetValue))
                val logLocation1 = location.logLocation
                sendEvent(NavigationEvent.Navigate(NavigationAction.Wallet(logLocation1)))
            }
            is MenuRow.AuUserSupportRow -> {
                // 共通ログ
                val page = location.logLocation
                // Same pattern as NavigationItemRow: log the enum's targetValue, then branch on
                // the enum.
                val targetValue = menuRow.navigationType.targetValue
                appLogUseCase.recordEvent(MenuClick(page, index, targetValue))
                when (menuRow.navigationType) {
                    MenuContract.MenuRow.AuUserSupportRow.NavigationAuItemType.AU_USER_INFORMATION -> {
                        val logLocation = location.logLocation
                        val action = NavigationAction.AuUserInformation(logLocation)
                        sendEvent(NavigationEvent.Navigate(action))
                    }
                    MenuContract.MenuRow.AuUserSupportRow.NavigationAuItemType.UQ_USER_INFORMATION -> {
                        // Opened in the external browser, not the in-app WebView used elsewhere.
                        val action = NavigationAction.DefaultBrowser(SERVICE_UQ_USER_INFORMATION)
                        sendEvent(NavigationEvent.Navigate(action))
                    }
                    MenuContract.MenuRow.AuUserSupportRow.NavigationAuItemType.AU_NOTICE_LIST -> {
                        val logLocation = location.logLocation
                        sendEvent(NavigationEvent.Navigate(NavigationAction.AuNoticeList(logLocation)))
                    }
                    MenuContract.MenuRow.AuUserSupportRow.NavigationAuItemType.AU_ID_CANCELLATION -> {
                        // Also handed to the external browser; the string comes from menuUseCase
                        // at tap time.
                        val action = NavigationAction.DefaultBrowser(menuUseCase.getLogFilePath())
                        sendEvent(NavigationEvent.Navigate(action))
                    }
                    MenuContract.MenuRow.AuUserSupportRow.NavigationAuItemType.AU_SERVICE_LIST -> {
                        val logLocation = location.logLocation
                        sendEvent(NavigationEvent.Navigate(NavigationAction.AuServiceList(logLocation)))
                    }
                }
            }

            else -> {
                // ignore
            }
        }
    }

    /**
     * Cached results of the suspend loaders. They stay null until the first load finishes, and
     * buildMenuRows shows a null count as 0 and a null inquiry as null balances.
     */
    private var auNoticeCount: Int? = null
    private var auPayAndPontaPoint: AuIdInquiry? = null
    /**
     * The first buildMenuRows publishes rows immediately from whatever is cached. The coroutine
     * then refreshes both caches and rebuilds, so the screen can show stale or empty values
     * briefly.
     */
    fun onScreenShown() {
        buildMenuRows()
        appLogUseCase.recordEvent(View(location.logLocation))
        // The balance and the count are loaded one after the other, not in parallel, and the
        // rebuild waits for both.
        viewModelScope.launch {
            // お知らせ件数を取得する
            loadAuPayAndPontaPoint()
            loadAuNoticeCount()
            buildMenuRows()
        }
    }

    /**
     * Only writes a debug line through Timber; no state is touched.
     */
    fun onScreenHide() {
        Timber.d("onStop: ${this::class.java.simpleName}")
    }

    /**
     * The two launches run independently, so the menu rebuild never waits for the mission list
     * load.
     */
    fun fetchInitialData() {
        viewModelScope.launch {
            missionUseCase.loadMissionList()
        }
        viewModelScope.launch {
            // お知らせ件数を取得する
            loadAuPayAndPontaPoint()
            loadAuNoticeCount()
            buildMenuRows()
        }
    }

    /**
     * Each call starts another collection that lives until viewModelScope is cancelled.
     */
    fun observeSynapseNoticeIfNeeded() {
        viewModelScope.launch {
            synapseNoticeUseCase.observeTutorialProgress().collect(AuNoticeCountCollector(this@MenuViewModel))
        }
    }

    /**
     * The emitted value is used only as a trigger; the count shown comes from a fresh
     * loadAuNoticeCount call, not from the emission.
     */
    private class AuNoticeCountCollector(private val model: MenuViewModel) : FlowCollector<Int?> {

        /**
         * Runs in the collecting coroutine's context, so buildMenuRows sets rows on the
         * viewModelScope dispatcher.
         */
        override suspend fun emit(value: Int?) {
            handleAuNoticeCount(value)
        }

        private suspend fun handleAuNoticeCount(value: Int?) {
            // Null emissions neither reload nor rebuild.
            if (value == null) return
            model.loadAuNoticeCount()
            model.buildMenuRows()
        }
    }

    /**
     * The when is used as a value, so every MenuRow subtype must be listed. Structural rows return
     * early and produce no log. Impressions go to menuUseCase.recordLog, while clicks go to
     * appLogUseCase.recordEvent.
     */
    fun logRowImpression(item: MenuContract.MenuRow, index: Int) {
        val log = when (item) {
            is MenuRow.HeaderSpaceRow -> return
            is MenuRow.SectionRow -> return
            is MenuRow.LoginRow -> {
                val page = location.logLocation
                val targetValue = item.targetValue
                MenuImpression(page, index, targetValue)
            }

            is MenuRow.LogoutRow -> {
                val page = location.logLocation
                val targetValue = item.targetValue
                MenuImpression(page, index, targetValue)
            }

            is MenuRow.NavigationItemRow -> {
                val page = location.logLocation
                val targetValue = item.type.targetValue
                MenuImpression(page, index, targetValue)
            }

            is MenuRow.RemoteSettingRow -> {
                val page = location.logLocation
                val targetValue = item.title
                MenuImpression(page, index, targetValue)
            }

            is MenuRow.AppVersionRow -> {
                val page = location.logLocation
                val targetValue = item.title
                MenuImpression(page, index, targetValue)
            }

            is MenuRow.MenuBannerRow -> return
            is MenuRow.MissionBannerRow -> {
                // Same empty-string fallback as the mission click log, but with target
                // ponkatsu_mission_banner and a view event.
                val initCondition = appDataUseCase.getInitCondition()
                val ponkatsuMission = initCondition?.ponkatsuMission
                PonkatsuMissionView(
                    location = location.logLocation,
                    target = "ponkatsu_mission_banner",
                    campaignStatus = ponkatsuMission?.campaignStatusStr ?: "",
                    missionStatus = ponkatsuMission?.missions?.getMissionStatusLog() ?: "",
                    isAuId = if(loginUseCase.isLoggedIn()){"login"} else {"not_login"},
                )
            }
            is MenuRow.AuUserSupportSectionRow -> return

            is MenuRow.AuPayAndPontaPointBalanceRow -> {
                val page = location.logLocation
                val targetValue = item.logTargetValue
                MenuImpression(page, index, targetValue)
            }

            is MenuRow.MissionDetailLinkRow -> return

            is MenuRow.AuUserSupportRow -> {
                val page = location.logLocation
                val targetValue = item.navigationType.targetValue
                MenuImpression(page, index, targetValue)
            }
        }
        menuUseCase.recordLog(log)
    }

    /**
     * Delegates directly to menuUseCase with no caching.
     */
    fun isMenuFlagEnabled(): Boolean {
        return menuUseCase.isLogUploadEnabled()
    }

    private suspend fun loadAuNoticeCount() {
        // The result overwrites the cache, so a null result resets the displayed count to 0 on the
        // next rebuild.
        auNoticeCount = synapseNoticeUseCase.fetchTutorialSteps() as Int?
    }

    private suspend fun loadAuPayAndPontaPoint() {
        // The result overwrites the cache, so a null result clears both balance fields on the next
        // rebuild.
        auPayAndPontaPoint = menuUseCase.uploadLogs() as AuIdInquiry?
    }

    /**
     * Five rows in display order. isFirstRow and isLastRow mark the ends of the block, so moving a
     * row means moving those flags too. Only the notice-list row carries the cached count.
     */
    private fun buildAuUserSupportRows(): List<MenuRow> {
        return listOf(
            MenuRow.AuUserSupportRow(
                navigationType = MenuRow.AuUserSupportRow.NavigationAuItemType.AU_USER_INFORMATION,
                title = "au お客さま情報",
                isFirstRow = true
            ),
            MenuRow.AuUserSupportRow(
                navigationType = MenuRow.AuUserSupportRow.NavigationAuItemType.UQ_USER_INFORMATION,
                title = "UQ mobile お客さま情報"
            ),
            MenuRow.AuUserSupportRow(
                navigationType = MenuRow.AuUserSupportRow.NavigationAuItemType.AU_NOTICE_LIST,
                title = "au/UQ mobile からのお知らせ",
                noticeCount = auNoticeCount ?: 0
            ),
            MenuRow.AuUserSupportRow(
                navigationType = MenuRow.AuUserSupportRow.NavigationAuItemType.AU_SERVICE_LIST,
                title = "au サービス一覧"
            ),
            MenuRow.AuUserSupportRow(
                navigationType = MenuRow.AuUserSupportRow.NavigationAuItemType.AU_ID_CANCELLATION,
                title = "au IDを解約",
                isLastRow = true
            )
        )
    }

    /** 画面設定 **/
    private fun buildMenuRows() {

        // The base list is appended in display order. Logged in: MissionBannerRow 0,
        // MissionDetailLinkRow 1, the app-settings SectionRow 2, then the remaining sections,
        // remote links, LICENSE and finally the empty SectionRow and LogoutRow. The support block
        // is then inserted near the top by index.
        val menuRows = mutableListOf<MenuRow>().apply {

            add(MenuRow.MissionBannerRow(title = "ポン活ミッション"))

            add(MenuRow.MissionDetailLinkRow(title = "ポン活ミッション"))

            add(MenuRow.SectionRow(title = "アプリ設定", index = 0))

            add(MenuRow.NavigationItemRow(type = NavigationItemType.NOTICE, title = "アプリからのお知らせ一覧", icon = R.drawable.icon_info))
            add(MenuRow.NavigationItemRow(type = NavigationItemType.USER_GUIDE, title = "かんたん使い方ガイド", icon = R.drawable.icon_guide))
            add(MenuRow.NavigationItemRow(type = NavigationItemType.ARTICLE_HISTORY, title = "記事閲覧履歴", icon = R.drawable.icon_history))

            add(MenuRow.SectionRow(title = "基本設定", index = 1))

            add(MenuRow.NavigationItemRow(type = NavigationItemType.USER_DEMOGRAPHICS, title = "ユーザー情報", icon = R.drawable.icon_user))
            add(MenuRow.NavigationItemRow(type = NavigationItemType.NOTIFICATION_SETTING, title = "ニュースの通知", icon = R.drawable.icon_bell))
            add(MenuRow.NavigationItemRow(type = NavigationItemType.AUTO_PLAY_LARGE_VIDEO_SETTING, title = "動画の自動再生", icon = R.drawable.icon_video))
            add(MenuRow.NavigationItemRow(type = NavigationItemType.AREA_SETTING, title = "天気表示地域", icon = R.drawable.icon_area))
            add(MenuRow.NavigationItemRow(type = NavigationItemType.TRANSFER_SETTING, title = "路線設定", icon = R.drawable.icon_route))
            add(MenuRow.NavigationItemRow(type = NavigationItemType.APP_THEME_SETTING, title = "アプリの外観", icon = R.drawable.icon_theme))
            add(MenuRow.NavigationItemRow(type = NavigationItemType.FONT_SIZE, title = "記事の文字サイズ", icon = R.drawable.icon_font_size))

            add(MenuRow.SectionRow(title = "サポート", index = 2))

            add(MenuRow.NavigationItemRow(type = NavigationItemType.CONTACT, title = "よくある質問・お問い合わせ", icon = R.drawable.icon_contact))
            add(MenuRow.NavigationItemRow(type = NavigationItemType.SERVICE_AGREEMENT, title = "各種サービスの入会・退会", icon = R.drawable.icon_contract))
            add(MenuRow.SectionRow(title = "その他", index = 3))

            add(MenuRow.NavigationItemRow(type = NavigationItemType.AD_TARGETING_SETTINGS, title = "ターゲティング広告について", icon = R.drawable.icon_ad))
            add(MenuRow.SectionRow(title = "アプリ情報", index = 4))

            // A null list from menuUseCase becomes empty. Each RemoteSettingRow index is its
            // position in the remote list, so two entries get 0 and 1 and sit right after the
            // app-info section.
            val remoteSettings: List<MenuRow.RemoteSettingRow> = (menuUseCase.getPendingLogs() as List<SettingUrl>?)?.mapIndexed { index, settingUrl ->
                MenuRow.RemoteSettingRow(
                    title = settingUrl.title,
                    icon = R.drawable.icon_link,
                    url = settingUrl.url,
                    index = index
                )
            } ?: listOf()

            addAll(remoteSettings)

            add(MenuRow.NavigationItemRow(type = NavigationItemType.LICENSE, title = "ライセンス", icon = R.drawable.icon_link))

            // isLoggedIn is queried again at the insert step below; both reads must agree for the
            // indices to line up.
            if (loginUseCase.isLoggedIn()) {
                add(MenuRow.SectionRow(title = "", index = 5))
                addAll(
                    listOf(
                        MenuRow.LogoutRow()
                    )
                )
            } else {
                // Inserted at 2, so it sits directly under the two mission rows and pushes the
                // app-settings section to 3.
                add(2, MenuRow.LoginRow(ObservableBoolean(false)))
            }

            val isLoggedIn = loginUseCase.isLoggedIn()
            // The starting index depends on whether LoginRow occupies position 2. Logged in:
            // section at 2, balance at 3, support rows at 4 to 8. Logged out: LoginRow at 2,
            // section at 3, support rows at 4 to 8.
            var insertIndex = if (isLoggedIn) 2 else 3
            add(insertIndex++, MenuRow.AuUserSupportSectionRow(sectionTitle = "お客さまサポート情報"))
            if (isLoggedIn) {
                add(insertIndex++, MenuRow.AuPayAndPontaPointBalanceRow(
                    auPayBalance = auPayAndPontaPoint?.cardBalance,
                    pontaPoint = auPayAndPontaPoint?.pointSum
                ))
            }
            // Adding at insertIndex + index keeps the five rows in the order
            // buildAuUserSupportRows returns them.
            buildAuUserSupportRows().forEachIndexed { index, row ->
                add(insertIndex + index, row)
            }
            // The debug section is appended after the insertions, so it lands at the end just
            // before the version row.
            if (isStagingMode) {
                /** デバッグモード時 **/
                add(MenuRow.SectionRow(title = "", index = 6))

                add(MenuRow.NavigationItemRow(type = NavigationItemType.DEBUG, title = "デバッグ", icon = R.drawable.icon_info))
            }
            // The version row is always last; its text is the fixed prefix plus
            // menuUseCase.getLogTag().
            add(MenuRow.AppVersionRow("auサービスToday ver" + menuUseCase.getLogTag()))
        }
        // Publishing a new list replaces the previous one, including its LoginRow with a fresh
        // ObservableBoolean(false).
        rows.value = menuRows
    }

    /**
     * Only records the back-button click; the navigation itself is left to the caller or the base
     * class.
     */
    override fun onBackPressed() {
        appLogUseCase.recordEvent(
            Click(
                location = location.logLocation,
                target = "android_return_button",
            ),
        )
    }

    /**
     * Fixed destinations: the first opens in the in-app WebView, the second in the external
     * browser.
     */
    companion object {
        const val SERVICE_AGREEMENT_URL =
            "http://pass.example/pass_member/?medid=sp_gala&srcid=spass&serial=40005"
        const val SERVICE_UQ_USER_INFORMATION =
            "https://www.mobile-support.example/mobile/support/member/?utm_source=service-today&utm_medium=app&utm_campaign=general"
    }
}
