/*
 * Gets the device's current location and maps a location to a single Stop through the HAFAS
 * repository. The caller first calls requestLocation, which checks airplane mode, location
 * settings and fine-location permission before asking for a fix, then passes the result to
 * lookupStopForLocation. isLocationEnabled is used inside requestLocation and can also be called
 * on its own. One CoLocation client and one LocationRequest are shared by all calls.
 */
package ch.mnc.zvv.oneapp.business.common.services

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.provider.Settings

import androidx.core.content.ContextCompat

import app.context.AppUtils
import app.util.AppHelpers
import ch.mnc.zvv.oneapp.api.hafas.HafasRepository
import ch.mnc.zvv.oneapp.api.hafas.Service
import ch.mnc.zvv.oneapp.api.hafas.stopFromCoordLocation
import ch.mnc.zvv.oneapp.api.hafas.stopFromStopLocation
import ch.mnc.zvv.oneapp.business.common.StopRequestType
import ch.mnc.zvv.oneapp.models.Stop

import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority.PRIORITY_HIGH_ACCURACY
import com.patloew.colocation.SettingsResult
import com.patloew.colocation.CoLocationImpl

class LocationService(val application: Application) {
    /**
     * Resolved lazily, so the repository is looked up only on the first stop lookup.
     */
    private val repositoryProvider: Lazy<HafasRepository> = AppHelpers.lazyResolve(HafasRepository::class.java)

    private val locationClient = CoLocationImpl(application.applicationContext)
    /**
     * High-accuracy request with a 5000 ms interval; the same request is used for both the
     * settings check and the location fetch.
     */
    private val locationRequest: LocationRequest = LocationRequest.Builder(PRIORITY_HIGH_ACCURACY, 5_000L).build()

    // Using Colocation lib
    // Throws if flight mode is on, location is disabled or fine location permission is missing
    suspend fun requestLocation() : Location {
        // Checks run in a fixed order and the first failure decides the exception: airplane mode
        // on with permission missing throws ServiceAvailable, not ServiceOffline.
        if (Settings.System.getInt(AppUtils.getAppContext().contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) == 1)
            throw ServiceAvailable()

        val enabled = isLocationEnabled()
        if (!enabled) {
            throw ServiceError()
        }

        val fineStatus = ContextCompat.checkSelfPermission(application, Manifest.permission.ACCESS_FINE_LOCATION)

        if (fineStatus != PackageManager.PERMISSION_GRANTED) {
            throw ServiceOffline()
        }
        // Reached only when all three checks passed.
        return locationClient.getLocationUpdate(locationRequest)
    }

    // Throws exception on connection loss!
    // Call requestLocation() to trigger exception if flight mode/no gps/missing permission
    // Call isLocationEnabled() to check if gps enabled
    suspend fun lookupStopForLocation(location: Location, requestType: StopRequestType): Stop? {
        try {

            // Request types in this list query the nearest stop; every other type, for example a
            // destination request not listed here, does an address lookup instead.
            val isDepartureRequest = listOf(
                StopRequestType.TICKETSHOP_DESTINATION_REQUEST,
                StopRequestType.TICKETSHOP_ORIGIN_REQUEST,
                StopRequestType.DIRECTION_DEPARTURE_REQUEST,
                StopRequestType.STOP_DEPARTURE_REQUEST,
                StopRequestType.MAP_DEPARTURE_REQUEST,
                StopRequestType.TICKETSHOP_VIA1_REQUEST
            ).contains(requestType)

            val nearbyResponse =
                if (isDepartureRequest)
                    repositoryProvider.value
                        .getNearbyStop(location.latitude, location.longitude)
                else
                    repositoryProvider.value
                        .addressLookup(location.latitude, location.longitude)

            // Only the first element counts; a null or empty element list leads to a null result.
            val locationResult = nearbyResponse.elements?.firstOrNull()

            // A stop location takes precedence over a coordinate location when an element carries
            // both.
            return if (locationResult?.stopLocation != null) {
                stopFromStopLocation(locationResult.stopLocation, false, true)
            } else if (locationResult?.coordLocation != null) {
                stopFromCoordLocation(locationResult.coordLocation, false, locationResult.coordLocation.refinable, true)
            } else
                null
        }
        catch (e: Exception) {
            val apiError = Service.getError(e)
            apiError.toString()
            // Every exception from the repository or the mapping propagates to the caller
            // unchanged.
            throw e
        }
    }

    suspend fun isLocationEnabled(): Boolean {
        val r = locationClient.checkLocationSettings(locationRequest)
        // For any result other than SettingsResult.Satisfied, the answer comes from the GPS provider alone, so
        // network-only location counts as disabled.
        return if (r != SettingsResult.Satisfied) {
            val locationManager = AppHelpers.getKoinDependency(LocationManager::class.java, null)
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }
        else true
    }
}
