/*
 * Holds the user's position as LiveData and fills it from the fused location provider at high
 * accuracy with a 5_000 ms interval. fetchLocation checks location settings first, then
 * fine-location permission, and returns early through the callback when either check fails.
 * Otherwise it posts the last known location and then collects live updates into the same
 * LiveData.
 */
package ch.mnc.zvv.oneapp.business.common

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import com.patloew.colocation.CoLocation
import com.patloew.colocation.SettingsResult
import ch.mnc.zvv.oneapp.business.UserViewModel

class LocationViewModel(val app: Application) : UserViewModel(app) {
    val fusedLocationClient: CoLocation = CoLocation.from(app)
    val locationRequest: LocationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 5_000L).build()

    val locationLive = MutableLiveData<Location>()
    val locationState = MutableLiveData<Boolean>()

    /** The user's last known location. */
    val userLocation get() = locationLive
    /**
     * Returns the same LiveData as userLocation and locationLive.
     */
    val location get() = locationLive

    companion object {
        const val requestId = 0
    }

    suspend fun fetchLocation(callback: (() -> Any)? ) {
        // Unsatisfied settings also post false to locationState; a missing permission leaves
        // locationState unchanged.
        if (fusedLocationClient.checkLocationSettings(locationRequest) != SettingsResult.Satisfied) {
            locationState.postValue(false)
            callback?.invoke()
            return
        }
        if (ContextCompat.checkSelfPermission(app, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
               callback?.invoke()
            return
        }
        // If no last location is known, nothing is posted until the first update arrives.
        fusedLocationClient.getLastLocation()?.let {
               locationLive.postValue(it)
        }
        val locationObservable = fusedLocationClient.getLocationUpdates(locationRequest)
        // Suspends for as long as the update flow emits, so the callback runs only on the two
        // early-exit paths.
        locationObservable.collect(LocationPostValueFunction(0, locationLive))
    }
}
