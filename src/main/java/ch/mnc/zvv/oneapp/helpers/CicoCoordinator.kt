package ch.mnc.zvv.oneapp.helpers

import android.location.Location
import androidx.lifecycle.LifecycleOwner
import app.journey.CicoState
import ch.mnc.zvv.oneapp.business.cico.CicoViewModel
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import java.util.EnumSet

/**
 * Ties a check-in screen (activity or fragment, the [mActivity] lifecycle owner) to its view model
 * and passes the SDK's tracking events on to the view model's journey model.
 */
class CicoCoordinator(val mActivity: LifecycleOwner, val viewModel: CicoViewModel) {

    val lifecycleOwner: LifecycleOwner get() = mActivity

    private val journeyModel get() = viewModel.cicoService.journeyModel

    /** ZalririxManager's foreground listener; each event goes to the journey model as SdkStateCollector maps the SDK states. */
    val trackingListener = TrackingListener()

    val listener: JourneyTracking.Listener get() = trackingListener

    inner class TrackingListener : JourneyTracking.Listener {
        override fun onSync() = Unit

        override fun onNotReady(reasons: EnumSet<JourneyTracking.NotReadyReason>) = journeyModel.handleNotReady(reasons)

        override fun onCheckingOut(reasons: EnumSet<JourneyTracking.CheckingOutReason>) = journeyModel.setCicoState(CicoState.CHECKING_OUT)

        override fun onTrackingIdle(tracker: Tracker, reasons: EnumSet<JourneyTracking.TrackingIdleReason>) = journeyModel.onTrackerChanged(tracker)

        override fun onReady(nearbyStations: List<Station>) = journeyModel.onStationsChanged(nearbyStations)

        override fun onClosing() = Unit

        override fun onClosed(trackerId: TrackerId, closingSource: JourneyTracking.ClosingSource) {
            journeyModel.onTrackerChanged(null)
            journeyModel.fetchJourneyDetails(trackerId, 0)
        }

        override fun onCheckingIn() = journeyModel.setCicoState(CicoState.CHECKING_IN)

        override fun onTracking(tracker: Tracker) = journeyModel.onTrackerChanged(tracker)

        override fun onWarningsChanged(warnings: List<JourneyTracking.Warning>) = Unit

        /** The stop picked in the nearby-stop list (by name) becomes the shown station, as a manual choice. */
        fun startRecordingForChosenStation(stopName: String?) {
            val station = journeyModel.stations?.firstOrNull { it.name() == stopName } ?: return
            journeyModel.selectStationManually.value = true
            journeyModel.stationFlow.value = station
        }

        fun handleLocation(location: Location) {
            journeyModel.location = location
        }
    }
}
