/*
 * Holds the au service list screen's state and turns its user actions into log events, use case
 * calls and navigation events. Each logScreenView call fetches the list in a viewModelScope
 * coroutine and publishes it through auServiceList, which the fragment's composable observes.
 * Viewing a row and clicking a row both report to AuServiceListUseCase with the row index and this
 * screen's log location. A click also sends a Synapse navigation event that carries the row's app
 * item.
 */
package com.lanretix.pass.launcher.ui.menu.au.serviceList

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanretix.pass.launcher.entity.AuServiceListContract
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.log.entity.Click
import com.lanretix.pass.launcher.log.entity.View
import com.lanretix.pass.launcher.ui.BaseViewModel
import com.lanretix.pass.launcher.usecase.AuServiceListUseCase
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.NavigationAction
import kotlinx.coroutines.launch

class AuServiceListViewModel(
    private val appLogUseCase: LogRecorderUseCase,
    private val auServiceListUseCase: AuServiceListUseCase
) : BaseViewModel() {

    val auServiceList = MutableLiveData<AuServiceListContract.Section.AuServiceListSection>()

    override val location: Location
        get() = Location.AuAllService

    private fun loadAuServiceList() {
        viewModelScope.launch {
            val auServiceListData = auServiceListUseCase.fetchServiceList()
            // A null result is posted as null. A non-null result of another type throws
            // ClassCastException inside the coroutine.
            auServiceList.value = auServiceListData as AuServiceListContract.Section.AuServiceListSection?
        }
    }

    fun startUpdates() {
        auServiceListUseCase.refreshServices()
    }

    fun stopUpdates() {
        auServiceListUseCase.loadServices()
    }

    fun onViewAuServiceRow(item: AuServiceListContract.AuServiceRow, index: Int) {
        auServiceListUseCase.onServiceClicked(item, index, location.logLocation)
    }

    fun onClickAuServiceRow(item: AuServiceListContract.AuServiceRow, index: Int) {
        auServiceListUseCase.onServiceLongClicked(item, index, location.logLocation)
        this.sendEvent(NavigationEvent.Navigate(NavigationAction.Synapse(item.synapseAppItem)))
    }

    fun onClickBackButton() {
        // The top bar's back button and the system back in onBackPressed log different targets, so
        // the two can be told apart in the logs.
        appLogUseCase.recordEvent(Click(location = location.logLocation, target = "return_button"))
        this.sendEvent(NavigationEvent.Back)
    }

    fun logScreenView(sourceLocation: String?) {
        loadAuServiceList()
        appLogUseCase.recordEvent(View(location = location.logLocation, sourceLocation = sourceLocation))
    }

    fun refreshOnResume() {
        auServiceListUseCase.clearServices()
    }

    override fun onBackPressed() {
        appLogUseCase.recordEvent(Click(location = location.logLocation, target = "android_return_button"))
    }

}
