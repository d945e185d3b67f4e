/*
 * Asks the repository for stops near a location and opens the departure board for the nearest one.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import android.location.Location
import ch.mnc.zvv.oneapp.api.hafas.stopFromCoordLocation
import ch.mnc.zvv.oneapp.api.hafas.stopFromStopLocation
import ch.mnc.zvv.oneapp.business.home.DepartureBoardSearchActivity

/**
 * Location-based stop finder; opens the departure board for the nearest stop.
 */
suspend fun SplashActivity.nearestStopLoader(location: Location) {
    this.run {
        val response = hafasRepository.value.getNearbyStop(
            location.latitude,
            location.longitude
        )
        // Only the first element is used, and a stop location wins over a coordinate location.
        // With neither, or with no results, the board opens with a null stop.
        val nearbyStop = response.elements?.firstOrNull()
        val nearestStop = nearbyStop?.let { stop ->
            val stopLocation = stop.stopLocation
            val coordLocation = stop.coordLocation
            if (stopLocation != null) stopFromStopLocation(stopLocation, false, true) else if (coordLocation != null) stopFromCoordLocation(coordLocation, false, coordLocation.refinable, true) else null
        }
        DepartureBoardSearchActivity.openDepartureBoard(this, nearestStop)
    }
}
