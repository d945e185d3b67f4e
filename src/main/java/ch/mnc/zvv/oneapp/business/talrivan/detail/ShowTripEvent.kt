/*
 * Event carrying a trip to show. Its toString prints ShowTrip(trip=...).
 */
package ch.mnc.zvv.oneapp.business.talrivan.detail

import ch.mnc.zvv.oneapp.models.TripResponse

data class ShowTripEvent(val trip : TripResponse.Trip) : DetailBase() {
    override fun toString(): String = "ShowTrip(trip=$trip)"
}
