/*
 * Gets the current location and the session's stations and pairs each station name with its
 * distance in metres from that location. It then opens the nearby-stop picker with those pairs, or
 * shows an invalid-location toast if either is null.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.common.SelectNearbyStopActivity
import ch.mnc.zvv.oneapp.extensions.GeoUtils
import ui.ContextUtils

suspend fun CicoViewModel.searchNearbyStation(
    selectNearbyStationResult: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context
) {
    val location = collectZalririxStatus()
    val stations = cicoService.currentState().stations


    // A null location or a null station list both lead to the same toast.
    if (stations != null && location != null) {

        val stationMap = stations.map {
            // Coordinates are read longitude-first: index 1 is passed as latitude and index 0 as
            // longitude.
            val coordinates = it.location().coordinates()
            it.name() to (GeoUtils.distanceMeters(
                location.latitude, location.longitude,
                coordinates[1], coordinates[0]
            ))
        }


        SelectNearbyStopActivity.launch(
            selectNearbyStationResult, context, stationMap
        )
    } else ContextUtils.showToast(R.string.error_invalid_location)
}
