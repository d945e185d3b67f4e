/*
 * Declares the SDK access that the check-in code goes through: service objects, a nullable session
 * and be-out state, and queries that answer through callback objects rather than return values.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.TransitDataProvider
import com.zalririx.sdk.api.services.beout.BeOutState
import com.zalririx.sdk.api.services.companion.CompanionManager
import com.zalririx.sdk.api.services.http.ZalririxApiRequestTemplate
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import kotlinx.coroutines.flow.StateFlow

/**
 * Abstraction layer over the Zalririx SDK.
 */
interface CicoFacade {

    val journeyTracking: JourneyTracking

    val beOutState: BeOutState?

    val companionManager: CompanionManager

    /**
     * CommunityLoader asks this provider for the CH-zvv community when it has none cached.
     */
    val transitDataProvider: TransitDataProvider

    /**
     * The result arrives in the callback. CicoServiceQuery.fetchByKey wraps a continuation in
     * JourneyV3ByIdCallback to turn this into a suspend call.
     */
    fun fetchTrackerData(trackerId: String, callback: JourneyV3ByIdCallback)

    val stateFlow: StateFlow<Boolean>

    val activeTrackers: List<*>

    fun queryJourneyDetails(
        trackerId: TrackerId,
        detailLevel: HistoricalDataProvider.JourneyDetailLevel,
        timeout: Duration,
        callback: JourneyListenerForwarder
    )

    /**
     * Each call asks only for the one page it is given.
     */
    fun queryHistory(page: Page, callback: JourneysCallback, options: HistoricalDataProvider.JourneyQueryOptions)

    /**
     * Nullable, so callers must handle the case where there is no session.
     */
    val session: Session?

    val coordinator: AuthStateListener

    /**
     * Suspends in SendJourneyContinuation's frame, the only caller.
     */
    suspend fun loadStatus(): ZalririxApiRequestTemplate

    /**
     * Suspends in CanCheckOutContinuation's frame, which ties this call to that suspend path.
     */
    suspend fun loadJourneys(): Boolean

    fun updateConfig(config: Map<*, *>)

    /**
     * Pairs with unregisterListener for the same handler.
     */
    fun registerListener(handler: BeOutServiceHandler)

    fun unregisterListener(handler: BeOutServiceHandler)

    fun subscribe(fiscalEntityId: String, callback: JourneyHistoryDispatcher)
}
