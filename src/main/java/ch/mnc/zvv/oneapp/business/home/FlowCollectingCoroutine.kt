/*
 * Collects the repository's settings as a flow, drops null values and passes each remaining
 * settings object to MessageOfTheDayCollector, suspending until its coroutine is cancelled.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.filterNotNull

class FlowCollectingCoroutine(
    private val viewModel: HomeMotdViewModel,
) {
    suspend operator fun invoke() {
        viewModel.profileRepository2
            .settingsSource
            .asFlow()
            .filterNotNull()
            .collect(MessageOfTheDayCollector(viewModel))
    }
}
