package ch.mnc.zvv.oneapp.repository

import app.api.interceptor.ApiClient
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

    /**
     * Sends the route as a new interval subscription and returns it as the backend stored it; the
     * subscriptions are fetched again, so the cache that home and the pushes read holds it too.
     */
    override suspend fun addRoute(route: CommuterRoute): CommuterRoute? {
        val pushId = subscriptionCache.pushid ?: return null
        val known = routesState.value.map { it.id }.toSet()
        ApiClient.getApi().addHafasSubscription(pushId, subscriptionParams(route))
        refreshRoutes(true)
        return routesState.value.firstOrNull { it.id !in known }
    }

    /**
     * Replaces the stored subscriptions of the route (outward and return) with the edited ones.
     */
    override suspend fun updateRoute(route: CommuterRoute): CommuterRoute? {
        val pushId = subscriptionCache.pushid ?: return null
        val ids = LinkedHashMap<String, String>()
        listOfNotNull(route.id.takeIf { it.isNotEmpty() }, route.returnId).forEachIndexed { index, id ->
            ids["subscriptionid" + (index + 1)] = id
        }
        if (ids.isNotEmpty()) ApiClient.getApi().removeHafasSubscription(pushId, ids)
        return addRoute(route)
    }

    private fun subscriptionParams(route: CommuterRoute): Map<String, String> {
        val params = LinkedHashMap<String, String>()
        route.origin.hafasId?.let { params["fromStop"] = it }
        route.destination.hafasId?.let { params["toStop"] = it }
        route.via?.hafasId?.let { params["viaStop"] = it }
        params["weekdays"] = route.checkedDays.joinToString(",") { it.name }
        params["startTimeOfDay"] = route.outwardDepartureTime.toString()
        params["minutesDuration"] = route.outwardDurationTime.toString()
        if (!route.outwardJourneyOnly) {
            route.returnDepartureTime?.let { params["returnStartTimeOfDay"] = it.toString() }
            route.returnDurationTime?.let { params["returnMinutesDuration"] = it.toString() }
        }
        params["paused"] = route.paused.toString()
        return params
    }
}
