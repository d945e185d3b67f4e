/*
 * A suspending call that sets the view model's busy value to false.
 */
package ch.mnc.zvv.oneapp.business.common

class DisableFlagCoroutine(private val viewModel: NearbyStopsViewModel) {
    suspend operator fun invoke() {
        viewModel.busy.value = false
    }
}
