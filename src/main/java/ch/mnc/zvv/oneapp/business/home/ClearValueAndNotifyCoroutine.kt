/*
 * Clears the pending trip message on the view model, then runs the optional success callback.
 */
package ch.mnc.zvv.oneapp.business.home

class ClearValueAndNotifyCoroutine(
    private val viewModel: TripSubscriptionViewModel,
    private val onSuccess: (() -> Unit)?,
) {
    suspend operator fun invoke() {
        viewModel.pendingTripLiveData.value = null
        onSuccess?.invoke()
    }
}
