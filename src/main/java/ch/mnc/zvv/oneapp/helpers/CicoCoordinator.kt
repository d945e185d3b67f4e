package ch.mnc.zvv.oneapp.helpers

import android.content.Context
import ch.mnc.zvv.oneapp.R
import kotlinx.coroutines.flow.combine
import android.location.Location
import android.widget.Toast
import ch.mnc.zvv.oneapp.business.cico.CicoSliderView
import ch.mnc.zvv.oneapp.business.home.views.tickets.HomeCheckInFragment
import android.text.format.DateUtils
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ch.mnc.zvv.oneapp.business.cico.CheckInState
import ch.mnc.zvv.oneapp.business.cico.CicoActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.abs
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

    /** Whether the main traveller holds a general abonnement, as the screen last showed it. */
    var hasAtLeastGeneralAbonnement = false
        private set

    private var stateJob: Job? = null

    private var touchStartX = 0f

    fun onHasAtLeastGeneralAbonnement(hasGa: Boolean) {
        hasAtLeastGeneralAbonnement = hasGa
    }

    /** The check-in uses the class the screen shows (only a stored 2 checks in second class). */
    fun onIsSecondClassChanged(isSecondClass: Boolean) {
        viewModel.cicoService.classSelection = if (isSecondClass) 2 else 1
    }

    /** Shows the time tracked today in the check-in screen's earned-today view. */
    fun updateEarnedToday(earnedTodayMillis: Long) {
        ((mActivity as? CicoActivity)?.b?.tdEarnedToday as? TextView)?.text =
            DateUtils.formatElapsedTime(earnedTodayMillis / 1000)
    }

    /** Asks the SDK to report its journey state again, which reaches [trackingListener]. */
    fun refresh() {
        mActivity.lifecycleScope.launch { ZalririxManager.loadStations() }
    }

    /** While [activity] is started, its slider shows the journey model's check-in state. */
    fun start(activity: CicoActivity) {
        stateJob?.cancel()
        stateJob = activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { showStates { activity.b?.cicoSlider } }
                // The line that tracking runs on another device shows only while the SDK says so.
                launch { viewModel.zalririxCustomerStatus.collect { activity.findViewById<View>(R.id.track_tickets_elsewhere_edit_pen).isVisible = it } }
                showNotReady(activity.findViewById(R.id.btn_locationSettings))
            }
        }
    }

    /** While tracking is not ready, [view] (the location settings button) tells why. */
    private suspend fun showNotReady(view: TextView) = journeyModel.checkInStateFlow
        .combine(journeyModel.notReadyReasonFlow) { state, reason -> reason?.stringResId()?.takeIf { state == CicoState.NOT_READY } }
        .collect { text -> view.text = text?.let(view.context::getString) }

    private suspend fun showStates(slider: () -> CicoSliderView?) {
        journeyModel.checkInStateFlow.collect { state ->
            val sliderState = CheckInState.of(state)
            slider()?.updateStateView(sliderState)
            slider()?.updateCheckedOutIcon(sliderState, state != CicoState.NOT_CONFIGURED)
        }
    }

    /** Where the screen's messages show: the home card's context, set again on each resume. */
    private var context: Context? = null

    fun setContext(context: Context) {
        this.context = context
    }

    /** The home card's slider shows the journey model's check-in state for as long as the caller's scope lives. */
    suspend fun observeEvents(context: Context) {
        setContext(context)
        showStates { (mActivity as? HomeCheckInFragment)?.binding?.cicoSlider }
    }

    /** A message of the view model (progress, companions not added) as a toast. */
    fun onCicoInfoChanged(info: String) {
        if (info.isNotBlank()) context?.let { Toast.makeText(it, info, Toast.LENGTH_SHORT).show() }
    }

    /**
     * The slide gesture on [v]: a swipe over half its width toward the end checks in (the known
     * [location] goes to the journey model first), back toward the start checks out. From the 25th
     * check-out on, each one asks for a rating through [onRating].
     */
    fun handleTouch(v: View, event: MotionEvent?, location: Location?, onRating: () -> Unit): Boolean {
        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = event.x
                return true
            }
            MotionEvent.ACTION_UP -> {
                val distance = event.x - touchStartX
                if (abs(distance) < v.width / 2f) return false
                location?.let { trackingListener.handleLocation(it) }
                if (viewModel.onSlid(distance > 0)) {
                    val service = viewModel.cicoService
                    service.cicoCount++
                    if (service.cicoCount >= 25) onRating()
                }
                v.performClick()
                return true
            }
        }
        return false
    }

    /**
     * The home card's slide gesture: none while [allowCheckIn] is false. The card asks for no rating
     * ([updateSilent]; only the check-in screen does).
     */
    @Suppress("UNUSED_PARAMETER")
    fun handleTouch(v: View, event: MotionEvent?, location: Location?, allowCheckIn: Boolean, updateSilent: Boolean): Boolean =
        allowCheckIn && handleTouch(v, event, location) {}

    companion object {
        /** A resumed screen asks the SDK for its state again. */
        fun resume(coordinator: CicoCoordinator) = coordinator.refresh()
    }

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
        fun startRecordingForChosenStation(stopName: String?) = viewModel.selectStation(stopName)

        fun handleLocation(location: Location) {
            journeyModel.location = location
        }
    }
}
