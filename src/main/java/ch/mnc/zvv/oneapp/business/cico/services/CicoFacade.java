package ch.mnc.zvv.oneapp.business.cico.services;

import com.zalririx.sdk.api.Session;
import com.zalririx.sdk.api.domains.Duration;
import com.zalririx.sdk.api.domains.Page;
import com.zalririx.sdk.api.services.HistoricalDataProvider;
import com.zalririx.sdk.api.services.TransitDataProvider;
import com.zalririx.sdk.api.services.beout.BeOutState;
import com.zalririx.sdk.api.services.companion.CompanionManager;
import com.zalririx.sdk.api.services.tracking.JourneyTracking;
import com.zalririx.sdk.api.services.tracking.domain.TrackerId;

import java.util.List;
import java.util.Map;

/**
 * Abstraction layer over the Zalririx SDK.
 */
public interface CicoFacade {

    JourneyTracking getJourneyTracking();

    BeOutState getBeOutState();

    CompanionManager getCompanionManager();

    TransitDataProvider getTransitDataProvider();

    /**
     * This is callback based, and CicoServiceQuery turns it into a suspend call.
     */
    void fetchTrackerData(String trackerId, JourneyV3ByIdCallback callback);

    kotlinx.coroutines.flow.StateFlow getStateFlow();

    List getActiveTrackers();

    void queryJourneyDetails(
            TrackerId trackerId,
            HistoricalDataProvider.JourneyDetailLevel detailLevel,
            Duration timeout,
            JourneyListenerForwarder callback);

    void queryHistory(Page page, JourneysCallback callback, HistoricalDataProvider.JourneyQueryOptions options);

    Session getSession();

    AuthStateListener getCoordinator();

    /**
     * The parameter is typed to SendJourneyContinuation, so only that frame can be passed here.
     */
    Object loadStatus(SendJourneyContinuation continuation);

    /**
     * The parameter is typed to CanCheckOutContinuation, which ties this call to that suspend
     * path.
     */
    Object loadJourneys(CanCheckOutContinuation continuation);

    void updateConfig(Map config);

    /**
     * Paired with unregisterListener, which takes the same handler type.
     */
    void registerListener(BeOutServiceHandler handler);

    void unregisterListener(BeOutServiceHandler handler);

    void subscribe(String fiscalEntityId, JourneyHistoryDispatcher callback);
}
