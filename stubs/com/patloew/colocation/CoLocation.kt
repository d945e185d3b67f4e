// Stand-in for CoLocation (com.patloew.colocation:colocation), the coroutine wrapper around Google's
// fused location provider, which no registry serves: only the members the app calls. It does the
// work through play-services-location's FusedLocationProviderClient and SettingsClient; where Google
// Play services are missing (the fused client fails with an ApiException), through the platform's
// LocationManager: location services on, its last known position and its updates.
package com.patloew.colocation

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.tasks.await

interface CoLocation {
    suspend fun checkLocationSettings(locationRequest: LocationRequest): SettingsResult

    suspend fun getLastLocation(): Location?

    fun getLocationUpdates(locationRequest: LocationRequest): Flow<Location>

    suspend fun getLocationUpdate(locationRequest: LocationRequest): Location =
        getLocationUpdates(locationRequest).first()

    companion object {
        fun from(context: Context): CoLocation = CoLocationImpl(context.applicationContext)
    }
}

sealed class SettingsResult {
    object Satisfied : SettingsResult()
    class Resolvable(val exception: ResolvableApiException) : SettingsResult()
    class NotResolvable(val exception: Exception) : SettingsResult()
}

class CoLocationImpl(context: Context) : CoLocation {
    private val manager = context.getSystemService(LocationManager::class.java)
    private val locationProvider = LocationServices.getFusedLocationProviderClient(context)
    private val settings = LocationServices.getSettingsClient(context)

    override suspend fun checkLocationSettings(locationRequest: LocationRequest): SettingsResult =
        try {
            settings.checkLocationSettings(
                LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build()
            ).await()
            SettingsResult.Satisfied
        } catch (e: ResolvableApiException) {
            SettingsResult.Resolvable(e)
        } catch (e: ApiException) {
            // The library answers NotResolvable for every failure it cannot resolve; this stub
            // instead reports Satisfied for an ApiException when the platform says location is on,
            // and lets failures other than ApiException throw.
            if (manager.isLocationEnabled) SettingsResult.Satisfied else SettingsResult.NotResolvable(e)
        }

    @SuppressLint("MissingPermission")
    override suspend fun getLastLocation(): Location? = try {
        locationProvider.lastLocation.await()
    } catch (e: ApiException) {
        platformLastLocation()
    }

    @SuppressLint("MissingPermission")
    private fun platformLastLocation(): Location? = manager.getProviders(true)
        .mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }

    @SuppressLint("MissingPermission")
    override fun getLocationUpdates(locationRequest: LocationRequest): Flow<Location> = callbackFlow {
        val callback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                result.locations.forEach { trySend(it) }
            }
        }
        val platform = LocationListener { trySend(it) }
        locationProvider.requestLocationUpdates(locationRequest, callback, Looper.getMainLooper())
            .addOnFailureListener {
                // Where the library closes the flow on any failed request, this stub closes it
                // only for failures other than ApiException and otherwise sends the platform's
                // last known position, if any, then updates from every enabled provider.
                if (it !is ApiException) {
                    close(it)
                    return@addOnFailureListener
                }
                platformLastLocation()?.let { location -> trySend(location) }
                manager.getProviders(true).forEach { provider ->
                    manager.requestLocationUpdates(provider, locationRequest.intervalMillis, 0f, platform, Looper.getMainLooper())
                }
            }
        awaitClose {
            locationProvider.removeLocationUpdates(callback)
            manager.removeUpdates(platform)
        }
    }
}
