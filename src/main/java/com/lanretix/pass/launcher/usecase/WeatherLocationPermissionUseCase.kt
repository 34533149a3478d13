/*
 * Puts location lookup, weather-location saving and permission-dialog state behind the
 * LocationUseCase interface, and each call goes straight to LocationRepository or
 * DeviceDataRepository. Four overrides set the shared dialog state in the location repository to
 * Granted, InProgress or Refused, or clear it with null. observeWeather exposes that same
 * StateFlow, so its collectors see each of these changes.
 */
package com.lanretix.pass.launcher.usecase

import com.lanretix.pass.launcher.entity.LocationPermissionDialog
import com.lanretix.pass.launcher.entity.LocationPermissionDialogState
import com.lanretix.pass.launcher.entity.WeatherCurrentLocation
import kotlinx.coroutines.flow.StateFlow
import com.lanretix.pass.launcher.repository.DeviceDataRepository
import com.lanretix.pass.launcher.repository.LocationRepository

class WeatherLocationPermissionUseCase(
    private val locationRepository: LocationRepository,
    private val deviceDataRepository: DeviceDataRepository
) : LocationUseCase {
    /**
     * Read once when the object is built, so observeWeather always returns the flow instance the
     * repository held at that time.
     */
    private val weatherCurrentLocationPermissionDialog: StateFlow<LocationPermissionDialog?> =
        locationRepository.requestLocationPermissionDialog

    override suspend fun loadWeather() = locationRepository.fetchCurrentLocation()
    override suspend fun saveWeatherLocation(weatherCurrentLocation: WeatherCurrentLocation) = deviceDataRepository.saveWeatherCurrentLocation(weatherCurrentLocation)
    override suspend fun refreshWeather() = locationRepository.showLocationPermissionDialog(LocationPermissionDialog(LocationPermissionDialogState.Granted))
    override suspend fun loadWeatherAlerts() = locationRepository.showLocationPermissionDialog(LocationPermissionDialog(LocationPermissionDialogState.InProgress))
    override suspend fun loadWeatherForecast() = locationRepository.hasLocationPermission()
    override fun observeWeather(): StateFlow<LocationPermissionDialog?> = weatherCurrentLocationPermissionDialog
    /**
     * Passing null clears the dialog state, so collectors of observeWeather then receive null.
     */
    override suspend fun loadCurrentWeather() = locationRepository.showLocationPermissionDialog(null)
    override suspend fun clearWeatherCache() = locationRepository.showLocationPermissionDialog(LocationPermissionDialog(LocationPermissionDialogState.Refused))
}
