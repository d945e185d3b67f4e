package ch.mnc.zvv.oneapp.business.cico.services

import app.util.AppHelpers
import ch.mnc.zvv.oneapp.models.CicoJourney
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Bridges the callback-based fetchTrackerData into a suspend call that the caller's continuation
 * waits on.
 */
class CicoServiceQuery {

    /**
     * Fetches tracker data for the given tracker ID through the facade.
     */
    suspend fun fetchByKey(trackerId: String): CicoJourney = suspendCancellableCoroutine { cont ->
        // The continuation goes to JourneyV3ByIdCallback below, so the value of this call comes
        // from that callback.
        service.value.fetchTrackerData(trackerId, JourneyV3ByIdCallback(cont))
    }

    /**
     * Resolved on the first use of value, not at construction.
     */
    val service: Lazy<CicoFacade> = AppHelpers.lazyResolve(CicoFacade::class.java)
}
