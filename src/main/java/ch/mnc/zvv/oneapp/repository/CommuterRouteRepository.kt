package ch.mnc.zvv.oneapp.repository

import ch.mnc.zvv.oneapp.models.CommuterRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The commuter routes of this device: its HAFAS interval subscriptions, each turned into a route
 * by CommuterRouteFactory.
 */
class CommuterRouteRepository(private val subscriptionCache: HafasSubscriptionCache) : BookingRepository {

    @JvmField
    val routesState = MutableStateFlow<List<CommuterRoute>>(emptyList())

    @JvmField
    val routesFlow: StateFlow<List<CommuterRoute>> = routesState.asStateFlow()

    /**
     * Subscriptions whose stops can't be found are left out. Without a push id the routes stay
     * as they are.
     */
    suspend fun refreshRoutes(forced: Boolean) {
        val response = subscriptionCache.refreshSubscription(forced) ?: return
        routesState.value = response.intervalSubscriptions.orEmpty().mapNotNull { CommuterRouteFactory.createCommuterRoute(it) }
    }

    /**
     * Reloads the routes and returns the one with this id, or the one whose return trip it is.
     */
    suspend fun loadRoute(id: String, returnId: String?): CommuterRoute? {
        refreshRoutes(true)
        return routesState.value.firstOrNull { it.id == id || (returnId != null && it.returnId == returnId) }
    }
}
