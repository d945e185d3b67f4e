/*
 * Starts a check-in from the current location unless the journey model already reports CHECKED_IN.
 * It reads the last known location and the current station, marks the state CHECKING_IN and picks
 * the ticket class. It then hands all of it to a CheckInCoroutine launched on the shared helper
 * scope.
 */
package ch.mnc.zvv.oneapp.business.cico

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.cico.services.CheckInCoroutine
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.user.TicketSettings
import com.patloew.colocation.CoLocation
import utils.ContextUtils
import app.journey.CicoState
import kotlinx.coroutines.launch

internal suspend fun CicoViewModel.checkInLocation(coLocation: CoLocation, mainUserOnly: Boolean) {
    val cicoService = cicoService
    // The location is fetched before the state check, so it is requested even when nothing else
    // happens.
    val location = coLocation.getLastLocation()
    val state = cicoService.journeyModel.checkInStateFlow.value
    if (state != CicoState.CHECKED_IN) {
        val station = cicoService.journeyModel.stationFlow.value
        // Without a station no check-in is launched; the user sees a message and the state is set
        // to CHECKING_OUT.
        if (station == null) {
            ContextUtils.showMessage(R.string.checkin_problem_body)
            cicoService.journeyModel.setCicoState(CicoState.CHECKING_OUT)
        } else {
            cicoService.journeyModel.setCicoState(CicoState.CHECKING_IN)
            // Only a selection of exactly 2 gives second class; any other value, such as 1 or 0,
            // gives FIRST.
            val classLevel = if (cicoService.classSelection == 2) {
                ClassLevel.SECOND
            } else {
                ClassLevel.FIRST
            }
            val ticketSettings = TicketSettings.create(classLevel)
            // This launches the check-in and returns without waiting for it to finish.
            CoroutineHelpers.scope.launch(
                CoroutineHelpers.context(),
                block = { CheckInCoroutine(
                    cicoService,
                    mainUserOnly,
                    location,
                    station,
                    ticketSettings,
                ).run() },
            )
        }
    }
}
