/*
 * Publishes the journey-detail failed-to-load string resource through errorMessageRes.
 */
package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.R

class ShowErrorMessage(private val viewModel: JourneyDetailViewModel) {
    operator fun invoke() {
        viewModel.errorMessageRes.value =
            R.string.error_journey_detail_failed_to_load
    }
}
