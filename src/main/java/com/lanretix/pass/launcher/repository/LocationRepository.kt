/*
 * Contract for location. A StateFlow holds the permission dialog to show, or null.
 * fetchCurrentLocation may return null, and hasLocationPermission answers synchronously.
 */
package com.lanretix.pass.launcher.repository

import com.lanretix.pass.launcher.entity.LocationPermissionDialog
import com.lanretix.pass.launcher.entity.WeatherCurrentLocation
import kotlinx.coroutines.flow.StateFlow

interface LocationRepository {
    val requestLocationPermissionDialog: StateFlow<LocationPermissionDialog?>

    suspend fun fetchCurrentLocation(): WeatherCurrentLocation?

    fun hasLocationPermission(): Boolean

    /**
     * Accepts null, which the StateFlow above can also hold.
     */
    suspend fun showLocationPermissionDialog(dialog: LocationPermissionDialog?)
}
