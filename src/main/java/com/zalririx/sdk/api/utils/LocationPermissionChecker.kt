/*
 * Answers permission and location-service questions from the given Context; each call reads the
 * current state again, so no result is cached.
 */
package com.zalririx.sdk.api.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat

/** Which location permission the app holds, and whether location is switched on. */
class LocationPermissionChecker(private val context: Context) {

    enum class LocationPermission {
        NONE,
        COARSE,
        FINE,
    }

    fun hasFineLocationPermission(): Boolean = isGranted(Manifest.permission.ACCESS_FINE_LOCATION)

    fun hasCoarseLocationPermission(): Boolean = isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * True only when both fine and coarse are granted; either one alone gives false.
     */
    fun hasAllLocationPermissions(): Boolean = hasFineLocationPermission() && hasCoarseLocationPermission()

    /**
     * Returns false when the LocationManager service can't be obtained, as well as when location
     * is switched off.
     */
    fun isLocationManagerEnabled(): Boolean =
        context.getSystemService(LocationManager::class.java)?.let { LocationManagerCompat.isLocationEnabled(it) } == true

    private fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
