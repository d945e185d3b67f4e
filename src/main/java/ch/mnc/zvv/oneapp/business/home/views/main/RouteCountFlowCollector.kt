package ch.mnc.zvv.oneapp.business.home.views.main

import ch.mnc.zvv.oneapp.models.CommuterRoute
import ch.mnc.zvv.oneapp.models.MAX_COMMUTER_ROUTES
import kotlinx.coroutines.flow.FlowCollector

 class RouteCountFlowCollector(private val downstream: FlowCollector<Boolean>)
    : FlowCollector<List<CommuterRoute>> {

    // A route counts as one journey when outward only, otherwise two; emits whether fewer than six are used.
    override suspend fun emit(value: List<CommuterRoute>) {
        val journeyCounts = value.map { route -> if (route.outwardJourneyOnly) 1 else 2 }
        // Example: two return routes plus one outward-only route give 2 + 2 + 1 = 5, which emits
        // true. An empty list gives 0, which also emits true.
        downstream.emit(journeyCounts.sum() < MAX_COMMUTER_ROUTES)
    }
}
