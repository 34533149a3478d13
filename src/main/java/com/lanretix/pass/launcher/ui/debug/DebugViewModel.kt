/*
 * Backs a debug settings screen. createMenuRows builds the full row list, and refreshMenuRows
 * publishes it through debugMenuRows. The public handlers take taps and switch changes and respond
 * in one of three ways: they write straight to UserSettingsUseCase, post navigation or message
 * events through postEvents, or place a request in one of the dialog LiveData fields. The answer
 * to each dialog comes back to onSingleSelectionConfirmed, onEditValueConfirmed or
 * onSettingAction, which then does the write. The SSP picker flow expects
 * showSingleSelectionDialog to still hold the options it published, because the confirmation reads
 * the option count back from it.
 */
package com.lanretix.pass.launcher.ui.debug

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanretix.pass.launcher.entity.DebugContract.DebugMenuRow
import com.lanretix.pass.launcher.entity.Ssp
import com.lanretix.pass.launcher.extension.formatDate
import com.lanretix.pass.launcher.extension.isUnsupported
import com.lanretix.pass.launcher.extension.parseDate
import com.lanretix.pass.launcher.ui.BaseViewModel
import com.lanretix.pass.launcher.usecase.LoginUseCase
import com.lanretix.pass.launcher.usecase.UserSettingsUseCase
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.NavigationAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import java.util.Date
import kotlinx.coroutines.launch
import com.lanretix.pass.launcher.R

/**
 * Reads and writes every displayed setting through debugUseCase. loginUseCase is used only to
 * choose the login label in createMenuRows.
 */
class DebugViewModel(
    private val debugUseCase: UserSettingsUseCase,
    private val loginUseCase: LoginUseCase
) : BaseViewModel() {
    /**
     * Left empty, so rows are built only when refreshMenuRows or reloadMenuRows is called.
     */
    override fun loadData() {
    }

    private fun showBalanceDialog() {
        // The Balance, PontaPoint, SynapseBadgeCount and PushAliveTime dialogs open with no preset
        // text, since the second element is null. Their input is later parsed as a number in
        // onEditValueConfirmed. Each dialog trigger here assigns value, so it must run on the main
        // thread.
        showEditDialog.value = Pair(EditDialogType.Balance, null)
    }

    private fun showTokenExpireDialog() {
        // Prefills the dialog with the stored last-sync date in the seconds pattern that
        // onEditValueConfirmed parses for TokenExpireDate. When no date is stored, a text naming
        // that pattern is shown instead.
        val currentDate =
            debugUseCase.getLastSyncDate()?.let { it.formatDate(pattern = "yyyy-MM-dd HH:mm:ss") }
                ?: "yyyy-MM-dd HH:mm:ss形式で頼む"

        showEditDialog.value =
            Pair(EditDialogType.TokenExpireDate, currentDate)
    }

    private fun showPontaPointDialog() {
        showEditDialog.value = Pair(EditDialogType.PontaPoint, null)
    }

    private fun showPushAliveTimeDialog() {
        showEditDialog.value = Pair(EditDialogType.PushAliveTime, null)
    }

    private fun showSynapseBadgeCountDialog() {
        showEditDialog.value = Pair(EditDialogType.SynapseBadgeCount, null)
    }

    /**
     * Holds the message and row type for a confirmation alert. Only showClearAllDataConfirm sets
     * it, and onSettingAction carries out the ClearAllData follow-up.
     */
    val showAlertDialog = MutableLiveData<Pair<String, DebugMenuRow.SettingRow.RowType>>()

    /**
     * Holds the options, the preselected index and the row type for the SSP picker.
     * onSingleSelectionConfirmed reads the options back from here to find the clear option's
     * index.
     */
    val showSingleSelectionDialog =
        MutableLiveData<Triple<Array<String>, Int, DebugMenuRow.SettingRow.RowType>>()

    /**
     * 設定値をEditTextでユーザーが編集して保存を行うダイアログ
     */
    val showEditDialog = MutableLiveData<Pair<EditDialogType, String?>>()

    /**
     * ActivateDate and TokenExpireDate are handled as dates in onEditValueConfirmed. The other
     * four entries go through its numeric branch.
     */
    enum class EditDialogType(val displayName: String) {
        Balance("残高変更"),
        PontaPoint("Pontaポイント変更"),
        SynapseBadgeCount("Synapse連携バッジ件数上書き"),
        ActivateDate("インストール日時変更"),
        TokenExpireDate("LOLaログイントークン有効期限変更"),
        PushAliveTime("通知生存時間（分）")
    }

    /**
     * ユーザーに選択肢を割り当てるSSP種類を返却する
     */
    private fun DebugMenuRow.SettingRow.RowType.getSspTypesFor(): List<Ssp>? {
        // Only the two SSP selection types map to a list, and every other type gives null. The
        // list order fixes the option indexes, so selectSsp and onSingleSelectionConfirmed must
        // call this for the same type to agree on positions.
        return when (this) {
            DebugMenuRow.SettingRow.RowType.SelectArticleListAdSsp -> Ssp.defaultSspType
            DebugMenuRow.SettingRow.RowType.SelectArticleOverlayAdSsp -> Ssp.acceptableOverlaySspTypes
            else -> null
        }
    }

    private fun openArticleHistory() {
        // Loads the message in a coroutine and publishes it on articleHistoryConfirmDialogMessage.
        // Nothing is written here; the follow-up call for this row is made in onSettingAction.
        viewModelScope.launch {
            val confirmMessage = debugUseCase.loadLoginSession()
            articleHistoryConfirmDialogMessage.value = confirmMessage as String?
        }
    }

    /**
     * Set only by openArticleHistory.
     */
    val articleHistoryConfirmDialogMessage = MutableLiveData<String>()

    /**
     * Posts a WebView navigation to a fixed test page and tags the source as debug.
     */
    private fun openWebViewTest() {
        postEvents(
            NavigationEvent.Navigate(
                navAction = NavigationAction.WebView(
                    url = "https://dev.portal.example/webview_test.html",
                    sourceLocation = "debug"
                )
            )
        )
    }

    /**
     * Posts a single navigation event to NavigationAction.Top.
     */
    private fun openLogHistory() {
        postEvents(NavigationEvent.Navigate(navAction = NavigationAction.Top))
    }

    /**
     * Posts a single navigation event to NavigationAction.Settings2.
     */
    private fun openJwtViewer() {
        postEvents(NavigationEvent.Navigate(navAction = NavigationAction.Settings2))
    }

    /**
     * Builds the Push LP URL from three parts: a base chosen by isUnsupported, the ids query and a
     * fixed title. It then posts a PushLp navigation with the result.
     */
    private fun openMultipleArticles(targetIds: List<String>) {
        // The same isUnsupported flag also picks the article ID set in getPushArticleIds, so the
        // IDs and the host are chosen together.
        val baseUrl = if (isUnsupported) {
            "https://content.stg.portal.example/v1/multiple_articles?"
        } else {
            "https://content.dev.portal.example/v1/multiple_articles?"
        }
        // The IDs are joined before encoding, so the commas get percent-encoded as well. For
        // example, ["357418", "357419"] gives ids=357418%2C357419.
        val ids = "ids=${Uri.encode(targetIds.joinToString(","))}"
        // URLエンコード済みのタイトル
        val title = "3/23(%E7%81%AB)+%E6%9C%9D%E3%81%AE%E3%83%8B%E3%83%A5%E3%83%BC%E3%82%B9"
        // The title is already percent-encoded and is appended as is. Passing it through
        // Uri.encode would encode its percent signs a second time.
        val url = baseUrl + ids + "&title=$title"

        postEvents(NavigationEvent.Navigate(navAction = NavigationAction.PushLp(url = url)))
    }

    /**
     * ユーザーにSSPを選んでもらう
     */
    private fun selectSsp(type: DebugMenuRow.SettingRow.RowType) {
        // For either SSP row, the labels are each entry's labelText in getSspTypesFor order. A
        // null list returns early with no dialog. Any other type yields an empty array, which
        // would leave only the clear option.
        val labels = when (type) {
            DebugMenuRow.SettingRow.RowType.SelectArticleListAdSsp -> type.getSspTypesFor()?.map { it.labelText }
                ?.toTypedArray()
            DebugMenuRow.SettingRow.RowType.SelectArticleOverlayAdSsp -> type.getSspTypesFor()?.map { it.labelText }
                ?.toTypedArray()
            else -> emptyArray()
        } ?: return
        // The clear option goes last, so its index equals labels.size. With three SSPs, options
        // has four entries and index 3 means clear.
        val options = labels + "選択解除"
        viewModelScope.launch {
            // The current value comes from loadSspSettings for the list row and from
            // clearUserSettings for the overlay row. These are the same getters createMenuRows
            // reads for those rows.
            val currentSsp = when (type) {
                DebugMenuRow.SettingRow.RowType.SelectArticleListAdSsp -> debugUseCase.loadSspSettings() as Ssp?
                DebugMenuRow.SettingRow.RowType.SelectArticleOverlayAdSsp -> debugUseCase.clearUserSettings() as Ssp?
                else -> null
            }
            // 未設定の場合は「選択解除」を選択状態にする
            val checkedIndex = if (currentSsp != null) {
                // Matches by labelText. If the stored SSP is not in the list, indexOfFirst gives
                // -1, and that value is passed on as the checked index.
                type.getSspTypesFor()?.indexOfFirst { it.labelText == currentSsp.labelText }
            } else {
                // With nothing stored, the clear option is preselected, for example index 3 when
                // there are three SSPs.
                options.lastIndex
            }
            // checkedIndex can be null only when getSspTypesFor returns null, and then no dialog
            // is published.
            if (checkedIndex != null) {
                showSingleSelectionDialog.value = Triple(options, checkedIndex, type)
            }
        }
    }

    /**
     * PUSH通知LP用の記事IDを返す
     */
    private fun getPushArticleIds(count: Int): List<String> {
        // PUSH通知用検証記事ID
        return if (isUnsupported) {
            // When isUnsupported is true, counts 1 to 3 take the first one, two or three IDs of
            // this set. Any other count falls back to a single ID.
            when (count) {
                1 -> listOf("357421")
                2 -> listOf("357421", "357420")
                3 -> listOf("357421", "357420", "357419")
                else -> listOf("357421")
            }
        } else {
            // The second ID set is used when isUnsupported is false. Any count outside 1 to 3
            // returns one ID.
            when (count) {
                1 -> listOf("357418")
                2 -> listOf("357418", "357419")
                3 -> listOf("357418", "357419", "357420")
                else -> listOf("357421")
            }
        }
    }

    /**
     * Builds every row in display order, and each SectionRow starts a group. Plain text values are
     * read once per call, so they change only on the next refresh. SettingFlowTextRow and
     * SwitchRow get Flows, which can keep their text or switch state in step with stored values
     * between refreshes.
     */
    private suspend fun createMenuRows(): List<DebugMenuRow> {
        val notSeleted = "未選択（タップしてSSPを選択してください）"
        val loginState = if (loginUseCase.isLoginExpired()) "設定済み" else "未設定"
        return listOf(
            DebugMenuRow.SectionRow(title = "設定値"),
            DebugMenuRow.SettingFlowTextRow(
                type = DebugMenuRow.SettingFlowTextRow.RowType.LastBootDate,
                title = "前回起動日時",
                flowText = debugUseCase.observeSspSettings() as Flow<String>
            ),
            DebugMenuRow.SettingRow(
                type = DebugMenuRow.SettingRow.RowType.UserId,
                title = "User Id",
                text = debugUseCase.getUserId().toString()
            ),
            DebugMenuRow.SettingRow(
                type = DebugMenuRow.SettingRow.RowType.SelectArticleListAdSsp,
                title = "SSP選択(リスト面広告, アプリ再起動が必要)",
                text = DebugMenuRow.SettingRow.RowType.SelectArticleListAdSsp.getSspTypesFor()
                    ?.find {
                        // The stored SSP is read inside find, so the getter runs again for each
                        // candidate until one matches. If nothing is stored or nothing matches,
                        // the not-selected text is shown.
                        it.labelText == (debugUseCase.loadSspSettings() as Ssp?)?.labelText
                    }?.labelText ?: notSeleted
            ),
            DebugMenuRow.SettingRow(
                type = DebugMenuRow.SettingRow.RowType.SelectArticleOverlayAdSsp,
                title = "SSP選択(記事面オーバーレイ広告, アプリ再起動が必要)",
                text = DebugMenuRow.SettingRow.RowType.SelectArticleOverlayAdSsp.getSspTypesFor()
                    ?.find {
                        // Same lookup for the overlay row, using the clearUserSettings getter that
                        // selectSsp also reads for this row.
                        it.labelText == (debugUseCase.clearUserSettings() as Ssp?)?.labelText
                    }?.labelText ?: notSeleted
            ),
            DebugMenuRow.SettingRow(
                type = DebugMenuRow.SettingRow.RowType.VtktStatus,
                title = "VTKT設定",
                text = loginState
            ),
            DebugMenuRow.SwitchRow(
                type = DebugMenuRow.SwitchRow.RowType.DebugSwallow,
                title = "Swallowデバッグで確認する",
                description = "Swallowを以下のデバッグで設定した値で確認します",
                flowIsChecked = debugUseCase.observeUserStatus() as Flow<Boolean>
            ),
            DebugMenuRow.SettingFlowTextRow(
                type = DebugMenuRow.SettingFlowTextRow.RowType.ChangeBalance,
                title = "Swallow 残高変更",
                flowText = debugUseCase.observeVideoSetting() as Flow<String>
            ),
            DebugMenuRow.SettingFlowTextRow(
                type = DebugMenuRow.SettingFlowTextRow.RowType.ChangePontaPoint,
                title = "Swallow Pontaポイント変更",
                flowText = debugUseCase.observeLastUpdate() as Flow<String>
            ),
            DebugMenuRow.SwitchRow(
                type = DebugMenuRow.SwitchRow.RowType.isPontaLink,
                title = "ポンタ連携",
                description = "ポンタ連携をON/OFFします",
                flowIsChecked = debugUseCase.observeAdSettings() as Flow<Boolean>
            ),
            DebugMenuRow.SettingRow(
                type = DebugMenuRow.SettingRow.RowType.ChangeActivateDate,
                title = "インストール日時の編集",
                text = ((debugUseCase.loadVideoSetting() as Date?)
                    ?.formatDate(pattern = "yyyy-MM-dd HH:mm")) ?: "不明"
            ),
            DebugMenuRow.SettingRow(
                type = DebugMenuRow.SettingRow.RowType.ClearAllData,
                title = "全データの削除",
                text = ""
            ),
            DebugMenuRow.SectionRow(title = "アカウント設定"),
            DebugMenuRow.SwitchRow(
                type = DebugMenuRow.SwitchRow.RowType.VtktUpdate,
                title = "ログイン/ログアウト後にVTKT更新をする",
                description = "裏でかんたんログインURL/ログアウトURLでwebviewを読み込む処理をする",
                flowIsChecked = debugUseCase.observeUserPreferences() as Flow<Boolean>
            ),
            DebugMenuRow.SettingRow(
                type = DebugMenuRow.SettingRow.RowType.LOLaTokenExpiredDate,
                title = "LOLaログイントークン有効期限",
                text = debugUseCase.getLastSyncDate()?.formatDate(pattern = "yyyy-MM-dd HH:mm:ss")
                    ?: ""
            ),
            DebugMenuRow.SettingRow(
                type = DebugMenuRow.SettingRow.RowType.ClearLOLaLoginCache,
                title = "LOLaログインキャッシュをクリア",
                text = "LOLaのログイン情報（トークン、VTKTなど）を削除します"
            ),
            DebugMenuRow.SectionRow(title = "Auth Token"),
            DebugMenuRow.SettingRow(
                type = DebugMenuRow.SettingRow.RowType.AuthToken,
                title = "token",
                text = debugUseCase.loadUserSettings() as String
            ),
            DebugMenuRow.SettingRow(
                type = DebugMenuRow.SettingRow.RowType.JWTParsedAuthToken,
                title = "JWTtokenを見る",
                text = ""
            ),
            DebugMenuRow.SectionRow(title = "PUSH LPを開く"),
            DebugMenuRow.SettingRow(
                type = DebugMenuRow.SettingRow.RowType.SingleArticlePushLp,
                title = "Push LP（１記事）",
                text = ""
            ),
            DebugMenuRow.SettingRow(
                type = DebugMenuRow.SettingRow.RowType.DoubleArticlePushLp,
                title = "Push LP（２記事）",
                text = ""
            ),
            DebugMenuRow.SettingRow(
                type = DebugMenuRow.SettingRow.RowType.TripleArticlePushLp,
                title = "Push LP（３記事）",
                text = ""
            ),
            DebugMenuRow.SettingFlowTextRow(
                type = DebugMenuRow.SettingFlowTextRow.RowType.PushAliveTime,
                title = "通知生存時間[分]",
                flowText = debugUseCase.observeLocation() as Flow<String>
            ),
            DebugMenuRow.SectionRow(title = "Synapse連携"),
            DebugMenuRow.SwitchRow(
                type = DebugMenuRow.SwitchRow.RowType.OverrideSynapseBadgeCount,
                title = "バッジ件数上書き",
                description = "ONにすると強制的にバッジの件数を上書きします",
                flowIsChecked = debugUseCase.observeFontSize() as Flow<Boolean>
            ),
            DebugMenuRow.SettingFlowTextRow(
                type = DebugMenuRow.SettingFlowTextRow.RowType.OverrideSynapseBadgeCount,
                title = "バッジ上書き件数設定",
                flowText = debugUseCase.observeLocationConsent() as Flow<String>
            ),
            DebugMenuRow.SwitchRow(
                type = DebugMenuRow.SwitchRow.RowType.OverrideAuServiceListCount,
                title = "auサービス一覧画面上書き",
                description = "ONにするとリスト件数が0件の場合で表示されます",
                flowIsChecked = debugUseCase.observeNotificationSetting() as Flow<Boolean>
            ),
            DebugMenuRow.SectionRow(title = "ミニアプリ確認"),
            DebugMenuRow.SwitchRow(
                type = DebugMenuRow.SwitchRow.RowType.DebugRecommendProductPage,
                title = "おすすめタブ",
                description = "本番ページを表示",
                flowIsChecked = debugUseCase.observeSyncState() as Flow<Boolean>
            ),
            DebugMenuRow.SwitchRow(
                type = DebugMenuRow.SwitchRow.RowType.DebugHoroscopeProductPage,
                title = "占い",
                description = "本番ページを表示",
                flowIsChecked = debugUseCase.observeRegion() as Flow<Boolean>
            ),
            DebugMenuRow.SwitchRow(
                type = DebugMenuRow.SwitchRow.RowType.MiniAppTestPage,
                title = "テストページ表示",
                description = "お得タブ・ショッピング・乗換案内",
                flowIsChecked = debugUseCase.observeLaunchTime() as Flow<Boolean>
            ),
            DebugMenuRow.SwitchRow(
                type = DebugMenuRow.SwitchRow.RowType.DebugGachaProductionPage,
                title = "ガチャ",
                description = "本番ページを表示",
                flowIsChecked = debugUseCase.observeSsp() as Flow<Boolean>
            ),
            DebugMenuRow.SectionRow(title = "WebView"),
            DebugMenuRow.SettingRow(
                type = DebugMenuRow.SettingRow.RowType.ExternalOpen,
                title = "外部開き確認",
                text = ""
            ),
            DebugMenuRow.SectionRow(title = "天気表示地域"),
            DebugMenuRow.SwitchRow(
                type = DebugMenuRow.SwitchRow.RowType.WeatherCurrentLocation,
                title = "現在値設定で位置情報をエリア外に設定",
                description = "固定エリア(37.3386986, -121.8878805)",
                flowIsChecked = debugUseCase.observeDarkMode() as Flow<Boolean>
            ),
            DebugMenuRow.SectionRow(title = "履歴"),
            DebugMenuRow.SettingRow(
                type = DebugMenuRow.SettingRow.RowType.OpenClientLogHistory,
                title = "ログ履歴を見る",
                text = ""
            ),
            DebugMenuRow.SettingRow(
                type = DebugMenuRow.SettingRow.RowType.ArticleHistory,
                title = "記事閲覧履歴のダミーを追加する",
                text = "直近閲覧した記事IDを元に、閲覧履歴DBが300件になるように追加します。"
            )
        )
    }

    /**
     * Runs loadFontSetting, then refreshMenuRows, then the CLEAR_DONE message, all in one
     * coroutine, so the refresh starts only after that call returns. This is reached through
     * onSettingAction; the row tap itself only shows the alert.
     */
    private fun clearAllData() {
        viewModelScope.launch {
            debugUseCase.loadFontSetting()
            refreshMenuRows()
            postEvents(NavigationEvent.ShowMessageEvent(R.string.CLEAR_DONE))
        }
    }

    /**
     * This class writes it only from requestClearLOLaLoginCache, and always with true.
     */
    val clearLOLaLoginCache = MutableLiveData<Boolean?>()

    // 単体のTextをセッターと紐づける
    private fun saveTextSetting(text: String) {
        // Passes the row's text to setRegion and posts SAVE_DONE right away. onRowClicked sends
        // the UserId, AuthToken, CognitoIdentityId and VtktStatus rows here, so each row's current
        // text is what gets stored.
        debugUseCase.setRegion(text)
        postEvents(NavigationEvent.ShowMessageEvent(R.string.SAVE_DONE))
    }

    private fun changeActivateDate() {
        viewModelScope.launch {
            // Prefills the dialog from loadVideoSetting at minute precision. createMenuRows shows
            // this value in the same pattern, and onEditValueConfirmed parses it for ActivateDate.
            // A null date shows a text naming the pattern.
            val lastSyncDate = (debugUseCase.loadVideoSetting() as Date?)?.let {
                it.formatDate(pattern = "yyyy-MM-dd HH:mm")
            } ?: "yyyy-MM-dd HH:mm形式で頼む"

            showEditDialog.value = Pair(EditDialogType.ActivateDate, lastSyncDate)
        }
    }

    // 全データの削除ダイアログを表示
    private fun showClearAllDataConfirm() {
        // Only requests the alert. Deletion waits until onSettingAction receives ClearAllData.
        showAlertDialog.value = Pair(
            "保存した全てのデータを削除します。よろしいですか？",
            DebugMenuRow.SettingRow.RowType.ClearAllData
        )
    }

    /**
     * Replaced as a whole list on each refresh.
     */
    val debugMenuRows = MutableLiveData<List<DebugMenuRow>>()

    // メニュー一覧をリフレッシュ
    fun refreshMenuRows() {
        // Each call launches its own coroutine, so overlapping refreshes can finish out of order,
        // and the last one to finish sets the list.
        viewModelScope.launch {
            debugMenuRows.value = createMenuRows()
        }
    }

    fun reloadMenuRows() {
        refreshMenuRows()
    }

    /**
     * メニュー上でスイッチがオンオフされた場合に呼ばれる
     * オンオフと各種設定のsetterを格納する
     */
    fun onSwitchChecked(row: DebugMenuRow, isChecked: Boolean) {
        // Rows that are not a SwitchRow are ignored. Each switch type calls its own use-case
        // setter, and unlisted types do nothing. The row list is not rebuilt here.
        viewModelScope.launch {
            if (row is DebugMenuRow.SwitchRow) {
                when (row.type) {
                    DebugMenuRow.SwitchRow.RowType.VtktUpdate -> {
                        debugUseCase.updateVideoSetting(isChecked)
                    }

                    DebugMenuRow.SwitchRow.RowType.DebugSwallow -> {
                        debugUseCase.updateMailConsent(isChecked)
                    }

                    DebugMenuRow.SwitchRow.RowType.OverrideSynapseBadgeCount -> {
                        debugUseCase.updateLocationConsent(isChecked)
                    }

                    DebugMenuRow.SwitchRow.RowType.MiniAppTestPage -> {
                        debugUseCase.updateNotificationSetting(isChecked)
                    }

                    DebugMenuRow.SwitchRow.RowType.DebugRecommendProductPage -> {
                        debugUseCase.updateCacheEnabled(isChecked)
                    }

                    DebugMenuRow.SwitchRow.RowType.DebugHoroscopeProductPage -> {
                        debugUseCase.updatePersonalizedAds(isChecked)
                    }

                    DebugMenuRow.SwitchRow.RowType.DebugGachaProductionPage -> {
                        debugUseCase.updateSyncEnabled(isChecked)
                    }

                    DebugMenuRow.SwitchRow.RowType.isPontaLink -> {
                        debugUseCase.updateDarkMode(isChecked)
                    }

                    DebugMenuRow.SwitchRow.RowType.OverrideAuServiceListCount -> {
                        debugUseCase.updateTrackingConsent(isChecked)
                    }

                    DebugMenuRow.SwitchRow.RowType.WeatherCurrentLocation -> {
                        // 現在値固定OFF=>ON
                        if (isChecked) {
                            // 既存の設定を読む
                            val original = debugUseCase.observeUserSettings().first()
                            // first() takes the Flow's current value once. A false or null value
                            // posts WEATHER_LOCATION_NOT_SET and returns before
                            // updateAutoPlaySetting, so the switch is never stored as on in that
                            // case.
                            if (original != true) {
                                postEvents(NavigationEvent.ShowMessageEvent(R.string.WEATHER_LOCATION_NOT_SET))
                                return@launch
                            }
                        }
                        // Reached for every change to off, and for changes to on that passed the
                        // check above.
                        debugUseCase.updateAutoPlaySetting(isChecked)
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * Dispatches by row class and then by row type. SectionRow taps and unlisted types do nothing.
     */
    fun onRowClicked(row: DebugMenuRow) {
        when (row) {
            // スイッチ行はonSwitchCheckedで処理する
            is DebugMenuRow.SwitchRow -> {}
            is DebugMenuRow.SectionRow -> {}
            is DebugMenuRow.SettingRow -> {
                when (row.type) {
                    DebugMenuRow.SettingRow.RowType.UserId,
                    DebugMenuRow.SettingRow.RowType.AuthToken,
                    DebugMenuRow.SettingRow.RowType.CognitoIdentityId,
                    DebugMenuRow.SettingRow.RowType.VtktStatus -> saveTextSetting(
                        text = row.text
                    )

                    DebugMenuRow.SettingRow.RowType.JWTParsedAuthToken -> openJwtViewer()
                    // Both SSP rows open the same picker, and selectSsp tells them apart by type.
                    DebugMenuRow.SettingRow.RowType.SelectArticleListAdSsp, DebugMenuRow.SettingRow.RowType.SelectArticleOverlayAdSsp -> selectSsp(
                        type = row.type
                    )

                    // タップでPUSH LPを開く
                    DebugMenuRow.SettingRow.RowType.SingleArticlePushLp -> {
                        // Counts 1, 2 and 3 go with the single, double and triple Push LP rows.
                        openMultipleArticles(
                            targetIds = getPushArticleIds(
                                count = 1
                            )
                        )
                    }
                    // タップでPUSH LPを開く
                    DebugMenuRow.SettingRow.RowType.DoubleArticlePushLp -> {
                        openMultipleArticles(
                            targetIds = getPushArticleIds(count = 2)
                        )
                    }

                    // タップでPUSH LPを開く
                    DebugMenuRow.SettingRow.RowType.TripleArticlePushLp -> {
                        openMultipleArticles(
                            targetIds = getPushArticleIds(count = 3)
                        )
                    }

                    DebugMenuRow.SettingRow.RowType.OpenClientLogHistory -> {
                        openLogHistory()
                    }

                    DebugMenuRow.SettingRow.RowType.ArticleHistory -> {
                        // Only publishes the confirmation message. loadUserSession is called
                        // later, from onSettingAction with ArticleHistory.
                        openArticleHistory()
                    }

                    DebugMenuRow.SettingRow.RowType.ChangeActivateDate -> changeActivateDate()

                    DebugMenuRow.SettingRow.RowType.ClearLOLaLoginCache -> requestClearLOLaLoginCache()

                    DebugMenuRow.SettingRow.RowType.ClearAllData -> showClearAllDataConfirm()
                    DebugMenuRow.SettingRow.RowType.LOLaTokenExpiredDate -> showTokenExpireDialog()
                    DebugMenuRow.SettingRow.RowType.ExternalOpen -> openWebViewTest()
                    else -> {}
                }
            }
            is DebugMenuRow.SettingFlowTextRow -> {
                // Each listed flow-text row opens the numeric edit dialog for its matching
                // EditDialogType.
                when (row.type) {
                    DebugMenuRow.SettingFlowTextRow.RowType.ChangeBalance -> showBalanceDialog()

                    DebugMenuRow.SettingFlowTextRow.RowType.ChangePontaPoint -> showPontaPointDialog()

                    DebugMenuRow.SettingFlowTextRow.RowType.OverrideSynapseBadgeCount -> showSynapseBadgeCountDialog()

                    DebugMenuRow.SettingFlowTextRow.RowType.PushAliveTime -> showPushAliveTimeDialog()

                    else -> {}
                }
            }
            is DebugMenuRow.SelectableRow -> TODO()
        }
    }

    /**
     * Handles the follow-up for rows whose tap only asked for confirmation. ArticleHistory calls
     * loadUserSession in a coroutine, and ClearAllData runs clearAllData.
     */
    fun onSettingAction(type: DebugMenuRow.SettingRow.RowType) {
        when (type) {
            DebugMenuRow.SettingRow.RowType.ArticleHistory -> {
                viewModelScope.launch {
                    debugUseCase.loadUserSession()
                }
            }

            DebugMenuRow.SettingRow.RowType.ClearAllData -> clearAllData()
            else -> {}
        }
    }

    /**
     * シングル選択ダイアログから選択結果を受け取り、それぞれ対応した処理を行う。
     * @param selectedIndex シングル選択ダイアログで選択された位置。最後の位置は選択解除
     * @param rowType SSPを設定対象とする行の種別
     */
    fun onSingleSelectionConfirmed(selectedIndex: Int, rowType: DebugMenuRow.SettingRow.RowType) {
        // Returns early if no options were published, because the clear option's index comes from
        // the labels that were shown, not from ssps.
        val labels = showSingleSelectionDialog.value?.first ?: return
        val ssps = rowType.getSspTypesFor()
        when (rowType) {
            DebugMenuRow.SettingRow.RowType.SelectArticleListAdSsp -> {
                // When selectedIndex is the last label index, the setting is saved as null. Any
                // other index looks up the SSP at that position, which relies on the labels being
                // built from the same getSspTypesFor list. With three SSPs, index 3 clears and
                // index 1 saves the second SSP.
                val isLast = selectedIndex == labels.lastIndex
                viewModelScope.launch {
                    if (isLast) {
                        debugUseCase.saveSsp(null)
                    } else {
                        val ssp = ssps?.get(selectedIndex)
                        debugUseCase.saveSsp(ssp)
                    }
                }
            }
            // Same steps as the list row, but writes through saveSspSetting instead of saveSsp.
            DebugMenuRow.SettingRow.RowType.SelectArticleOverlayAdSsp -> {
                val isLast = selectedIndex == labels.lastIndex
                viewModelScope.launch {
                    if (isLast) {
                        debugUseCase.saveSspSetting(null)
                    } else {
                        val ssp = ssps?.get(selectedIndex)
                        debugUseCase.saveSspSetting(ssp)
                    }
                }
            }
            else -> {}
        }
    }

    fun onEditValueConfirmed(value: String, type: EditDialogType) {
        when (type) {
            // Each date type is parsed with the same pattern its dialog was prefilled with. A
            // parse failure posts an error and saves nothing.
            EditDialogType.ActivateDate -> {
                viewModelScope.launch {
                    val activateDate = value.parseDate(pattern = "yyyy-MM-dd HH:mm")
                    if (activateDate == null) {
                        postEvents(NavigationEvent.ShowErrorEvent("日付の形式守って！！"))
                    } else {
                        // Saves the parsed Date. The TokenExpireDate branch below parses only to
                        // validate and then stores the raw string.
                        debugUseCase.saveLastUpdateDate(activateDate)
                    }
                }
            }

            EditDialogType.TokenExpireDate -> {
                viewModelScope.launch {
                    val lastSyncDate =
                        value.parseDate(pattern = "yyyy-MM-dd HH:mm:ss")

                    if (lastSyncDate == null) {
                        postEvents(NavigationEvent.ShowErrorEvent("日付の形式守って！！"))
                    } else {
                        debugUseCase.updateStringSetting(value)
                    }
                }
            }

            else -> {
                try {
                    viewModelScope.launch {
                        // Int, Longのケースが混在するのでLongで受け、必要に応じてIntに変換する
                        val intValue = value.toLongOrNull()
                        // toLongOrNull gives null for empty text, for non-digits such as "12a",
                        // and for values past the Long range such as "9223372036854775808". Each
                        // of these posts the error and saves nothing.
                        if (intValue == null) {
                            postEvents(NavigationEvent.ShowErrorEvent("数字を入力してね"))
                            return@launch
                        }
                        when (type) {
                            EditDialogType.Balance -> debugUseCase.saveUserAge(intValue)
                            EditDialogType.PontaPoint -> debugUseCase.updateUserSessionTime(intValue
                            )

                            // toInt keeps only the low 32 bits, so 4294967297 is saved as 1.
                            EditDialogType.SynapseBadgeCount -> debugUseCase.updateFontSize(intValue.toInt()
                            )

                            EditDialogType.PushAliveTime -> debugUseCase.updateLastLaunchTime(intValue
                            )

                            else -> {}
                        }
                    }
                } catch (e: Exception) {
                    postEvents(NavigationEvent.ShowErrorEvent("数字を入力してね"))
                }
            }
        }
    }

    private fun requestClearLOLaLoginCache() {
        // Assigns value, so this must run on the main thread.
        clearLOLaLoginCache.value = true
    }

    /**
     * viewModelScope jobs are cancelled when the ViewModel is cleared, not by anything in this
     * method.
     */
    override fun onCleared() {
        // 何もしない
    }
}
