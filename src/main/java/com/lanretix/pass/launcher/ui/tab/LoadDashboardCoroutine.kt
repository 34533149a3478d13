package com.lanretix.pass.launcher.ui.tab

import com.lanretix.pass.launcher.ui.tab.viewholder.DashboardClickData
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.NavigationAction

class LoadDashboardCoroutine(
    private val data: DashboardClickData,
    private val model: TabViewModel
) {

    suspend operator fun invoke() {
        val type = data.getType()
        val location = model.getLocation().logLocation
        // These three ad-log calls run one after another before navigation, and their results go
        // to the action in the same order.
        val auLocation = model.adLogUseCase.flushAdLogs()
        val city = model.adLogUseCase.clearAdLogQueue()
        val adLogQueue = model.adLogUseCase.loadAdLogQueue()
        // Navigation is posted only after every value above has been read.
        model.postEvent(
            NavigationEvent.Navigate(
                NavigationAction.Weather(
                    type,
                    location,
                    auLocation,
                    city,
                    adLogQueue
                )
            )
        )
    }
}
