/*
 * Looks up the stop for one location, posts it as a list, and always clears busy afterwards.
 */
package ch.mnc.zvv.oneapp.business.common

import android.location.Location
import ch.mnc.zvv.oneapp.R

class LocationStopsLoader(private val viewModel: NearbyStopsViewModel, private val location: Location) {

    suspend operator fun invoke() {
        try {
            try {
                val stops = viewModel.locationService.lookupStopForLocation(location, viewModel.request)
                // listOfNotNull turns a null result into an empty list.
                viewModel.stops.postValue(listOfNotNull(stops))
            } catch (e: Exception) {
                viewModel.errorMessage.postValue(R.string.general_something_went_wrong)
            }
        } finally {
            // This runs whether the lookup succeeds or throws.
            viewModel.busy.postValue(false)
        }
    }
}
