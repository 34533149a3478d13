package com.lanretix.pass.launcher.usecase

import com.lanretix.pass.launcher.entity.LocationPermissionDialog
import com.lanretix.pass.launcher.entity.LocationPermissionDialogState
import com.lanretix.pass.launcher.entity.WeatherCurrentLocation
import kotlinx.coroutines.flow.Flow
import com.lanretix.pass.launcher.repository.DeviceDataRepository
import com.lanretix.pass.launcher.repository.LocationRepository

class WeatherLocationPermissionUseCase(
    private val locationRepository: LocationRepository,
    private val deviceDataRepository: DeviceDataRepository
) : WeatherUseCase {
    /**
     * Obtained once at construction, so every observeWeather call returns this same flow instance.
     */
    private val weatherCurrentLocationPermissionDialog: Flow<LocationPermissionDialog?> =
        locationRepository.permissionDialogFlow()

    override suspend fun loadWeather() = locationRepository.loadLocation()
    override suspend fun saveWeatherLocation(weatherCurrentLocation: WeatherCurrentLocation) = deviceDataRepository.saveLocation(weatherCurrentLocation)
    /**
     * Records the Granted dialog state in the location repository; loadWeatherAlerts and
     * clearWeatherCache do the same for InProgress and Refused.
     */
    override suspend fun refreshWeather() = locationRepository.updatePermissionDialog(LocationPermissionDialog(LocationPermissionDialogState.Granted))
    override suspend fun loadWeatherAlerts() = locationRepository.updatePermissionDialog(LocationPermissionDialog(LocationPermissionDialogState.InProgress))
    override suspend fun loadWeatherForecast() = locationRepository.isPermissionGranted()
    override fun observeWeather(): Flow<LocationPermissionDialog?> = weatherCurrentLocationPermissionDialog
    /**
     * Passing null clears the dialog state instead of setting one.
     */
    override suspend fun loadCurrentWeather() = locationRepository.updatePermissionDialog(null)
    override suspend fun clearWeatherCache() = locationRepository.updatePermissionDialog(LocationPermissionDialog(LocationPermissionDialogState.Refused))
}
