package ch.mnc.zvv.oneapp.business.timetable

import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripResponse

object TimetableTripFragmentFactory {
    /**
     * Generates Java overloads so Java callers can leave out inMap and viaList.
     */
    @JvmOverloads
    @JvmStatic
    fun newInstance(trip: TripResponse.Trip, origin: Stop, destination: Stop, inMap: Boolean = false, viaList: String? = null) = TimetableTripFragment().apply {
        // Callers reading these arguments must use these exact key strings. viaList may be stored
        // as null.
        arguments = bundleOf(
            "trip" to trip,
            "origin" to origin,
            "destination" to destination,
            "in_map" to inMap,
            "viaList" to viaList
        )
    }

    /** The trip screen's form: stops named as the screens hold them, the via list in fourth place. */
    fun newInstance(trip: TripResponse.Trip, originStop: Stop, destinationStop: Stop, viaList: String? = null) =
        newInstance(trip, originStop, destinationStop, false, viaList)
}
