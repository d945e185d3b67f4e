/*
 * Reconciles the manager's check-in/out state with its current tracker, but only while checkout is
 * possible. Not-ready reasons are handled first; otherwise known stations are replayed if the
 * tracker has no state. A missing tracker then settles the state, and a present tracker's state is
 * mapped onto a CicoState.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import app.journey.CicoState
import com.zalririx.sdk.api.services.tracking.domain.TrackerState
import kotlinx.coroutines.launch

suspend fun trackingState(
    manager: ZalririxCicoManager,
    tracking: (() -> Unit)?,
    checkIfAuthenticated: Boolean
) {
    // When checkout is not possible nothing happens, including the optional authentication check.
    if (manager.canCheckOut()) {
        val notReadyReasons = manager.notReadyReasons
        if (notReadyReasons != null) {
            manager.handleNotReady(notReadyReasons)
        } else if (!manager.stations.isNullOrEmpty() && manager.tracker?.trackerState == null) {
            manager.onStationsChanged(manager.stations!!)
        }


        // Without a tracker, fall back to a consistent state
        if (manager.tracker == null) {
            // True while a transition is in progress; in that case the missing tracker is reported
            // as null and the tracking callback runs instead of forcing CHECKED_OUT.
            val isCheckingIn =
                listOf(CicoState.CHECKING_IN, CicoState.CHECKING_OUT).contains(
                    manager.checkInStateFlow.value
                )
            if (manager.notReadyReasonFlow.value == null && !isCheckingIn) {
                manager.setCicoState(CicoState.CHECKED_OUT)
            }
            if (isCheckingIn) {
                manager.onTrackerChanged(null)
                tracking?.invoke()
            }
        }


        // A null tracker falls into the empty else branch. Only CHECK_IN_ARRIVED forwards the
        // tracker and invokes the callback; the other states set CHECKING_IN or CHECKING_OUT.
        when (manager.tracker?.trackerState) {
            TrackerState.CHECK_IN_SEARCHING -> manager.setCicoState(CicoState.CHECKING_IN)
            TrackerState.CHECK_IN_ARRIVED -> {
                manager.onTrackerChanged(manager.tracker)
                tracking?.invoke()
            }
            TrackerState.CHECK_OUT_SEARCHING -> manager.setCicoState(CicoState.CHECKING_OUT)
            TrackerState.CHECK_OUT_ARRIVED -> manager.setCicoState(CicoState.CHECKING_OUT)
            TrackerState.CHECKED_OUT_FAILED -> manager.setCicoState(CicoState.CHECKING_OUT)
            TrackerState.UNKNOWN -> manager.setCicoState(CicoState.CHECKING_OUT)

         else -> {}


        }
        if (checkIfAuthenticated) {
            CoroutineHelpers.appScope.launch { authenticationCheck(manager) }
        }
    }
}
