package ch.mnc.zvv.oneapp.business.cico

import app.journey.TrackingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

/**
 * The tracking state of [source] mapped to a flag: kind 0 tells whether the location must be
 * updated ([JourneyStateFilter]), kind 1 whether tracking runs elsewhere ([TrackingElsewhereFilter]).
 */
class JourneyStateFlow(private val source: Flow<TrackingState?>, private val kind: Int) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.filterNotNull().collect(if (kind == 0) JourneyStateFilter(collector) else TrackingElsewhereFilter(collector))
    }
}
