/*
 * Hands the chosen stop, possibly null, to the current search model's location repository.
 */
package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.models.Stop

suspend fun SearchStopActivity.selectStopSuspend(
    stop: Stop?
) {
    viewModel.locationRepository.select(stop)
}
