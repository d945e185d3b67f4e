/*
 * Deletes a saved trip, then, when it has a hafasSubscriptionId, launches that subscription's
 * removal in the app scope without awaiting it.
 */
package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.models.SavedTrip
import kotlinx.coroutines.launch

suspend inline fun TripSubscriptionViewModel.tripSubscribeCoroutine(trip: SavedTrip) {
    savedTripRepository.deleteTrip(trip)
    trip.hafasSubscriptionId?.let { subscription ->
        CoroutineHelpers.appScope.launch(
            CoroutineHelpers.mainContext,
            block = { removeHafasSubscription(subscription) }
        )
    }
}
