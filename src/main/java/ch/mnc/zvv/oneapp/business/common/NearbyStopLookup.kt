package ch.mnc.zvv.oneapp.business.common

import android.location.Location

/**
 * Private extension, so only this file can call it; the nearest-stop search runs in the view
 * model.
 */
private suspend fun SearchStopActivity.nearbyStopLookup(location: Location) {
    viewModel.loadNearbyStops(location)
}
