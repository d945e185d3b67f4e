package ch.mnc.zvv.oneapp.business.home

import kotlinx.coroutines.flow.filterNotNull
import androidx.lifecycle.asFlow

/**
 * Collects the profile live data as a flow into the message of the day collector.
 */
class DepartureFlowContinuation(private val owner: HomeMotdViewModel) {

    suspend fun run() {
        val flow = owner.profileRepository2.settingsSource.asFlow().filterNotNull()

        // A LiveData flow never completes, so this suspends until the coroutine is cancelled.
        flow.collect(MessageOfTheDayCollector(owner))
    }
}
