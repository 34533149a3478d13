/*
 * Supplies the fixed list of six support-menu rows and records usage logs for the screen.
 * onScreenOpened loads the rows into LiveData and logs a view. A row click logs first and then
 * emits a navigation event. A row impression is logged at most once per target and section index
 * until clearImpressionCache empties the set. The two back handlers log which control was used,
 * and only the top-bar one navigates.
 */
package com.lanretix.pass.launcher.ui.menu.au.userInformation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanretix.pass.launcher.entity.AuUserInformationContract
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.log.entity.AllServiceClick
import com.lanretix.pass.launcher.log.entity.AllServiceImpression
import com.lanretix.pass.launcher.log.entity.Click
import com.lanretix.pass.launcher.ui.BaseViewModel
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.NavigationAction
import kotlinx.coroutines.launch
import com.lanretix.pass.launcher.R

/**
 * PassLauncher
 *
 *
 *
 * AuUserInformationViewModel は au のお客さまソリューション関連画面のViewModelです。
 */
class AuUserInformationViewModel(private val appLogUseCase: LogRecorderUseCase) :
    BaseViewModel() {
    /**
     * This location is used in every log event and is passed as the source location to most row
     * destinations.
     */
    override val location: Location
        get() = Location.AuCustomerInformation
    private val rows = MutableLiveData<AuUserInformationContract.Section.SupportMenuSection>()
    /**
     * Returns the mutable LiveData itself, not a read-only view, so callers can also write to it.
     */
    fun getRows(): MutableLiveData<AuUserInformationContract.Section.SupportMenuSection> {
        return rows
    }

    /**
     * サービスが既に表示されたかどうかを判断するセット
     * キーは表示ログの対象とセクション位置の組を文字列にしたもの
     */
    private val sentImpLogs = HashSet<String>()
    /**
     * The coroutine runs on viewModelScope, whose dispatcher is the main thread, so setting value
     * directly is allowed; each call replaces the section with a freshly built list.
     */
    private fun loadRows() {
        viewModelScope.launch { rows.value = getSupportMenu() }
    }

    /**
     * List order is display order. Every destination except AuTop carries location.logLocation,
     * and each logTarget string identifies its row in click and impression logs.
     */
    private fun getSupportMenu(): AuUserInformationContract.Section.SupportMenuSection {
        return AuUserInformationContract.Section.SupportMenuSection(
            listOf(
                AuUserInformationContract.Section.SupportMenuRow(
                    title = R.string.dataStorageTitle,
                    icon = R.drawable.data_storage_icon,
                    destination = NavigationAction.DataTrafficCheckingService(location.logLocation),
                    logTarget = "data_storage"
                ),
                AuUserInformationContract.Section.SupportMenuRow(
                    title = R.string.billingAmountTitle,
                    icon = R.drawable.billing_amount_icon,
                    destination = NavigationAction.BillingAmountCheckingService(location.logLocation),
                    logTarget = "billing_amount"
                ),
                AuUserInformationContract.Section.SupportMenuRow(
                    title = R.string.contractInformationTitle,
                    icon = R.drawable.contract_information_icon,
                    destination = NavigationAction.ContractInformationCheckingService(location.logLocation),
                    logTarget = "contract_information"
                ),
                AuUserInformationContract.Section.SupportMenuRow(
                    title = R.string.supportTitle,
                    icon = R.drawable.support_icon,
                    destination = NavigationAction.AuSupportService(location.logLocation),
                    logTarget = "support"
                ),
                AuUserInformationContract.Section.SupportMenuRow(
                    title = R.string.auShopTitle,
                    icon = R.drawable.au_shop_icon,
                    destination = NavigationAction.AuShopService(location.logLocation),
                    logTarget = "au_shop"
                ),
                AuUserInformationContract.Section.SupportMenuRow(
                    title = R.string.auOnlineShopTitle,
                    icon = R.drawable.au_online_shop_icon,
                    destination = NavigationAction.AuTop,
                    logTarget = "au_online_shop"
                ),
            )
        )
    }

    /**
     * After this, the next onViewAuServiceItem call for any row records an impression again.
     */
    fun clearImpressionCache() {
        sentImpLogs.clear()
    }

    /**
     * The source location may be null when the fragment was created with a null argument.
     */
    fun onScreenOpened(logSourceLocation: String?) {
        loadRows()
        appLogUseCase.recordEvent(com.lanretix.pass.launcher.log.entity.View(location.logLocation, logSourceLocation))
    }
    /**
     * The click is recorded before the navigation event is sent.
     */
    fun onClickAuServiceItem(item: AuUserInformationContract.Section.SupportMenuRow, sectionIndex: Int) {
        appLogUseCase.recordEvent(
            AllServiceClick(location.logLocation, item.logTarget, sectionIndex),
        )
        sendEvent(NavigationEvent.Navigate(item.destination))
    }
    fun onViewAuServiceItem(item: AuUserInformationContract.Section.SupportMenuRow, sectionIndex: Int) {
        val impression = AllServiceImpression(location.logLocation, item.logTarget, sectionIndex)
        // Example: target "support" at section index 0 gives the key "(support, 0)"; the same
        // target at index 1 gives a different key and is logged separately.
        val impressionKey = Pair(impression.target, impression.sectionIndex).toString()
        // このセクションでサービスが既に表示されている場合
        if (sentImpLogs.contains(impressionKey)) return
        // The key is added only after recordEvent returns, so if that call throws, the impression
        // is tried again on the next view.
        appLogUseCase.recordEvent(impression)
        sentImpLogs.add(impressionKey)
    }

    fun onClickBackButton() {
        // "return_button" marks the top-bar arrow, as opposed to "android_return_button" for the
        // system back key.
        appLogUseCase.recordEvent(Click(location.logLocation, "return_button"))
        sendEvent(NavigationEvent.Back)
    }
    /**
     * Unlike onClickBackButton, this only records the click and sends no navigation event.
     */
    override fun onBackPressed() {
        appLogUseCase.recordEvent(Click(location.logLocation, "android_return_button"))
    }
}
