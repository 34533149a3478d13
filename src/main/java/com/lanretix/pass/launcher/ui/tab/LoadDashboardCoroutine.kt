/*
 * Handles a dashboard click by gathering the model's log location and three values from the use
 * case. It then asks the model to navigate to the weather screen with the click type and those
 * values.
 */
package com.lanretix.pass.launcher.ui.tab

import com.lanretix.pass.launcher.data.Area
import com.lanretix.pass.launcher.entity.City
import com.lanretix.pass.launcher.entity.WeatherCurrentLocation
import com.lanretix.pass.launcher.ui.tab.viewholder.DashboardClickData
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.NavigationAction

class LoadDashboardCoroutine(
    private val data: DashboardClickData,
    private val model: TabViewModel
) {

    suspend operator fun invoke() {
        val type = data.type
        val location = model.location.logLocation
        // The three use case calls run one after another in this order. Each result is cast to the
        // nullable type the weather action takes, so a null result passes through as null.
        val auLocation = model.useCase.flushAdLogs()
        val city = model.useCase.clearAdLogQueue()
        val adLogQueue = model.useCase.loadAdLogQueue()
        model.navigate(
            NavigationEvent.Navigate(
                NavigationAction.Weather(
                    type,
                    location,
                    auLocation as Area?,
                    city as City?,
                    adLogQueue as WeatherCurrentLocation?
                )
            )
        )
    }
}
