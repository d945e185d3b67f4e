/*
 * Moves the map camera to each location fix by posting its latitude and longitude to the view
 * model.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable

import android.location.Location
import com.google.android.gms.maps.model.LatLng

internal class LocationUpdateCollector(
    private val viewModel: TimetableViewModel2
) : suspend (Location?) -> Unit {
    override suspend fun invoke(value: Location?) {
        // A null fix is dropped, so the camera keeps its last target.
        value?.let {
            viewModel.mapCamera.postValue(LatLng(it.latitude, it.longitude))
        }
    }
}
