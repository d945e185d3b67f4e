/*
 * Receives historical-journey callbacks: each data change launches journeyEvent on the app scope,
 * and completion marks the manager checked out before reacting to the status. A FAILED status
 * launches retryTracker with this listener's retryCount, which waits and then re-fetches journey
 * details with the count raised by one, so the count travels between listener and retry to bound
 * the attempts.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import app.journey.CicoState
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import kotlinx.coroutines.launch
import timber.log.Timber
import ui.ContextUtils

class HistoricalJourneyListener(
    val service: ZalririxCicoManager,
    val retryCount: Int,
    val trackerId: TrackerId
) : HistoricalDataProvider.WatchJourneyV3Listener {

    override fun onJourneyDataChanged(journey: JourneyV3) {
        CoroutineHelpers.appScope.launch { journeyEvent(service, journey) }
    }

    override fun onDone(reason: HistoricalDataProvider.Status) {
        // This is set before the status is examined, so every outcome, including a failure that is
        // being retried, leaves the state CHECKED_OUT.
        service.setCicoState(CicoState.CHECKED_OUT)
        when (reason) {
            HistoricalDataProvider.Status.OK -> if (retryCount > 0) trackerId.value()
            HistoricalDataProvider.Status.CHECK_IN_JOURNEY_NOT_FOUND -> {
                ContextUtils.showToast(R.string.tracker_checkin_not_found)
            }
            HistoricalDataProvider.Status.CHECK_OUT_JOURNEY_NOT_FOUND -> {
                ContextUtils.showToast(R.string.tracker_checkout_not_found)
            }
            HistoricalDataProvider.Status.FAILED -> {
                trackerId.value()
                CoroutineHelpers.appScope.launch { retryTracker(service, retryCount, trackerId) }
            }
            // Both statuses log a warning and show the same generic checkout-failed toast.
            HistoricalDataProvider.Status.TRACKER_NOT_FOUND,
            HistoricalDataProvider.Status.UNKNOWN -> {
                Timber.w("got $reason, maybe we should tell a better story than just 'unknown', who knows")
                ContextUtils.showToast(R.string.tracker_checkout_failed)
            }
            else -> {}
        }
    }
}
