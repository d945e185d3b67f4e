/*
 * Has the SavedTripRepository held in ticketRepository refresh all saved trips.
 */
package ch.mnc.zvv.oneapp.business.home.views.main

import ch.mnc.zvv.oneapp.repository.SavedTripRepository

internal suspend fun HomeViewModel.loadHomeState() {
    ((ticketRepository as Lazy<*>).value as SavedTripRepository).refreshAllTrips()
}
