/*
 * Forwards a click on a trip to the callback: type 0 saves the trip, any other type deletes it,
 * and a null callback ignores the click.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.view.View
import ch.mnc.zvv.oneapp.models.TripResponse

class TripClickListener(private val callback: TripActionListener?, private val trip: TripResponse.Trip, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> callback?.onTripSaved(trip)
            else -> callback?.onTripDeleted(trip)
        }
    }
}
