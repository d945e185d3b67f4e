/*
 * A suspending call that sets the view model's busy value to true.
 */
package ch.mnc.zvv.oneapp.business.common

class EnableFlagCoroutine(private val viewModel: NearbyStopsViewModel) {
    suspend operator fun invoke() {
        viewModel.busy.value = true
    }
}
