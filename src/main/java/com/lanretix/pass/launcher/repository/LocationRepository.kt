package com.lanretix.pass.launcher.repository

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.lanretix.pass.launcher.entity.LocationPermissionDialog
import com.lanretix.pass.launcher.entity.WeatherCurrentLocation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import timber.log.Timber
import va.b_2

interface LocationRepository {
    val requestLocationPermissionDialog: StateFlow<LocationPermissionDialog?>

    suspend fun fetchCurrentLocation(): WeatherCurrentLocation?

    fun hasLocationPermission(): Boolean

    suspend fun showLocationPermissionDialog(dialog: LocationPermissionDialog)
}
