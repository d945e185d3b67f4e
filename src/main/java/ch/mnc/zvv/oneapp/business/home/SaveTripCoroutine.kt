/*
 * Saves a trip to the local database unless the stored trip count has reached the view model's
 * limit. It then reports the outcome on the main dispatcher, either by setting an error message or
 * by clearing it and calling onSuccess.
 */
package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.TripResponse
import kotlinx.coroutines.withContext

class SaveTripCoroutine(
    private val viewModel: TripSubscriptionViewModel,
    private val trip: TripResponse.Trip,
    private val viaList: String,
    private val onSuccess: (() -> Unit)?,
) {
    suspend operator fun invoke() {
        val nrTrips =
            viewModel.database.value
                .getAllTrips()
                .size
        // With a limit of 5, a database that already holds 5 trips is rejected and nothing is
        // saved, while 4 trips let the save go ahead.
        if (nrTrips >= viewModel.retryLimit) {
            // LiveData values must be set on the main thread, so the UI update switches to
            // sessionManager.main before either outcome is reported.
            withContext(viewModel.sessionManager.main) {
                SetErrorMessageCoroutine(viewModel).invoke()
            }
            return
        }
        // The subscription id is created before anything is written, and it is stored inside the
        // saved trip.
        val subsId = viewModel.createHafasSubscriptionId(trip)
        val tripWithoutCurrentPositionInformation = trip.removeCurrentPositionInformation()
        // save the trip to the internal database
        val savedTrip =
            SavedTrip(
                tripWithoutCurrentPositionInformation,
                viaList,
                subsId,
            )
        viewModel.database.value
            .saveTrip(savedTrip)
        withContext(viewModel.sessionManager.main) {
            ClearValueAndNotifyCoroutine(viewModel, onSuccess = onSuccess).invoke()
        }
    }
}
