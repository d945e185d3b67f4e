/*
 * Event carrying the trip whose ticket is to be shown.
 */
package ch.mnc.zvv.oneapp.business.talrivan.detail

import ch.mnc.zvv.oneapp.models.TripResponse

data class ShowTicketEvent(val trip : TripResponse.Trip) : DetailBase() {
    override fun toString(): String = "ShowTicket(trip=$trip)"
}
