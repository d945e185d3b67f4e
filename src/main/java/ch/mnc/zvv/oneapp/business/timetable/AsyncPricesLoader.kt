/*
 * Waits the response's async price delay, then asks the view model for trip prices up to three
 * times, each through a different loading call, until one returns a non-empty list. Each call goes
 * through callWithApiErrors with null as its second argument. Prices found are copied onto the
 * matching trips by uuid, and loadingMore is posted only when at least one trip changed.
 */
package ch.mnc.zvv.oneapp.business.timetable

import ch.mnc.zvv.oneapp.extensions.callWithApiErrors
import ch.mnc.zvv.oneapp.models.TripPriceResult
import ch.mnc.zvv.oneapp.models.TripResponse
import kotlinx.coroutines.delay

class AsyncPricesLoader(
    private val response: TripResponse,
    private val tripsForAsyncPrices: List<TripResponse.Trip>,
    private val viewModel: TimetableViewModel,
    private val asyncPricesId: String
) {

    suspend fun load() {
        // asyncPricesDelay must be non-null here, otherwise the !! throws before any request is
        // made.
        delay(response.asyncPricesDelay!!)
        var tripPrices: List<TripPriceResult>? =
            callWithApiErrors({ viewModel.loadPrices(asyncPricesId) }, null)
        // An empty (but present) result means the prices are not ready yet, so ask again
        if (tripPrices?.isEmpty() == true) {
            delay(response.asyncPricesDelay!!)
            tripPrices = callWithApiErrors({ viewModel.fetchTripsPrices(asyncPricesId) }, null)
            if (tripPrices?.isEmpty() == true) {
                // The third attempt waits a fixed 2000 ms instead of the response delay.
                delay(2000)
                tripPrices = callWithApiErrors({ viewModel.loadTripsPrices(asyncPricesId) }, null)
            }
        }
        // A null or still-empty result after the last attempt leaves every trip unchanged.
        if (!tripPrices.isNullOrEmpty()) {
            var newPrices = false
            tripsForAsyncPrices.forEach { trip ->
                val price = tripPrices.firstOrNull {
                    it.tripUuid == trip.uuid
                }
                // Trips without a matching result keep their current price and saverTicket.
                if (price != null) {
                    trip.price = price.price
                    trip.saverTicket = price.saverTicket
                    newPrices = true
                }
            }
            if (newPrices) {
                // postValue rather than setValue, so this works from a background coroutine.
                viewModel.loadingMore.postValue(true)
            }
        }
    }
}
