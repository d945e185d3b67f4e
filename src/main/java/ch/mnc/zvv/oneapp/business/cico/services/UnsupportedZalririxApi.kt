/*
 * Implements CicoFacade with fixed answers for when the API is not supported. Journeys load as
 * false, the state flow stays false, the tracker list is empty, and beOutState and session are
 * null. The no-op helpers are created once per instance, so each getter returns the same object
 * every time. Listener, config and query calls do nothing, and none of them calls its callback.
 * coordinator returns the listener given to the constructor. loadStatus throws
 * UnsupportedOperationException, so sending a journey through this facade fails before any request
 * is made.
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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class UnsupportedZalririxApi(private val context: AuthStateListener) : CicoFacade {

    private val noOpCompanionManager = CompanionManagerImpl()
    private val noOpJourneyTracking = NoOpJourneyTracking()
    private val noOpTransitDataProvider = NoOpTransitDataProvider()
    private val falseState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    override val coordinator: AuthStateListener get() = context

    /**
     * Callers always see that no journeys were loaded.
     */
    override suspend fun loadJourneys(): Boolean {
        return false
    }

    override val transitDataProvider: TransitDataProvider get() = noOpTransitDataProvider

    /**
     * CicoService.sendJourney calls this outside any try, so the exception reaches its caller and
     * does not become a failure Result.
     */
    override suspend fun loadStatus(): ZalririxApiRequestTemplate {
        throw UnsupportedOperationException("Fallback - no API support")
    }

    override val journeyTracking: JourneyTracking get() = noOpJourneyTracking


    // dummy implementation does not publish any beOutState
    override val beOutState: BeOutState?
        get() = null


    // dummy implementation always publishes false
    override val stateFlow: StateFlow<Boolean>
        get() = falseState

    // dummy implementation does not return any active trackers
    override val activeTrackers: List<TrackerId> get() = emptyList()

    override val companionManager: CompanionManager get() = noOpCompanionManager

    override fun registerListener(listener: BeOutServiceHandler) {
        // dummy implementation not implemented
    }

    override fun unregisterListener(listener: BeOutServiceHandler) {
        // dummy implementation not implemented
    }

    override val session: Session?
        // dummy implementation has no session
        get() = null

    /**
     * The given cache is ignored, so the configuration never changes.
     */
    override fun updateConfig(cicoCache: Map<*, *>) {
        // dummy implementation not implemented
    }

    /**
     * onJourney is never called, so the caller gets no page of history.
     */
    override fun queryHistory(page: Page, onJourney: JourneysCallback, options: HistoricalDataProvider.JourneyQueryOptions) {
        // dummy implementation not implemented
    }

    /**
     * The body is empty, so the callback never gets any details.
     */
    override fun queryJourneyDetails(
            trackerId: TrackerId,
            desiredDetails: HistoricalDataProvider.JourneyDetailLevel,
            watchingDuration: Duration,
            callback: JourneyListenerForwarder) {

    }

    override  fun subscribe(journeyId: String, callback: JourneyHistoryDispatcher) {
        // not implemented, just a dummy
    }

    /**
     * The callback is never invoked.
     */
    override fun fetchTrackerData(journeyId:String, callback: JourneyV3ByIdCallback) {
        // not implemented, just a dummy
    }

}
