/*
 * Supplies the device's current coordinates through the fused location provider and tracks
 * location permission state for callers. fetchCurrentLocation turns the callback-based location
 * task into a suspending call: the task's listeners complete a deferred, and the request is
 * cancelled once the wait ends. A state flow holds the permission dialog the UI should show, set
 * through showLocationPermissionDialog. hasLocationPermission checks the runtime grants directly.
 */
package com.lanretix.pass.launcher.repository.file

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
import com.lanretix.pass.launcher.repository.LocationRepository
import timber.log.Timber
import com.google.android.gms.tasks.CancellationTokenSource

class WeatherLocationRepository(
    val context: Context
) : LocationRepository {

    private val fusedLocationClient by lazy {
        LocationServices.getFusedLocationProviderClient(context)
    }

    private val _requestLocationPermissionDialog = MutableStateFlow<LocationPermissionDialog?>(null)
    override val requestLocationPermissionDialog: StateFlow<LocationPermissionDialog?> =
        _requestLocationPermissionDialog.asStateFlow()

    /**
     * Returns null when the provider has no fix, when the task fails, or when the wait throws.
     */
    override suspend fun fetchCurrentLocation(): WeatherCurrentLocation? = withContext(Dispatchers.IO) {
        val cancellation = CancellationTokenSource()
        // Completed by the task callbacks so the result can be awaited
        val deferred = CompletableDeferred<WeatherCurrentLocation?>()
        fusedLocationClient.getCurrentLocation(
            Priority.PRIORITY_HIGH_ACCURACY,
            cancellation.token
        ).addOnSuccessListener {
            if (it == null) {
                deferred.complete(null)
            } else {
                deferred.complete(WeatherCurrentLocation(latitude = it.latitude, longitude = it.longitude))
            }
        }.addOnFailureListener {
            deferred.complete(null)
        }
        try {
            deferred.await()
        } catch (e: Exception) {
            Timber.e(e)
            null
        } finally {
            // Runs on every exit path, including coroutine cancellation, so an abandoned wait also
            // cancels the pending location request.
            cancellation.cancel()
        }
    }

    /**
     * Either grant is enough, so a coarse-only grant still counts as permitted.
     */
    override fun hasLocationPermission(): Boolean = hasFineLocationPermission() || hasCoarseLocationPermission()

    /**
     * A StateFlow keeps only the latest value and skips values equal to it, so emitting the same
     * dialog twice does not notify collectors again; emitting null clears it.
     */
    override suspend fun showLocationPermissionDialog(dialog: LocationPermissionDialog?) {
        _requestLocationPermissionDialog.emit(dialog)
    }

    private fun hasFineLocationPermission(): Boolean =
        context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    private fun hasCoarseLocationPermission(): Boolean =
        context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
}
