package ch.mnc.zvv.oneapp.repository

import ch.mnc.zvv.oneapp.models.CommuterRoute

/**
 * Stores the commuter routes the add screen saves.
 */
interface BookingRepository {
    suspend fun addRoute(route: CommuterRoute): CommuterRoute?

    suspend fun updateRoute(route: CommuterRoute): CommuterRoute?
}
