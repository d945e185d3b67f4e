/*
 * Puts the localized save-trip error text into the pending trip LiveData; callers run it on the
 * main dispatcher.
 */
package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.R
import app.context.AppUtils

class SetErrorMessageCoroutine(
    private val viewModel: TripSubscriptionViewModel,
) {
    suspend operator fun invoke() {
        viewModel.pendingTripLiveData.value = AppUtils.getAppContext().getString(R.string.home_save_trip_error)
    }
}
