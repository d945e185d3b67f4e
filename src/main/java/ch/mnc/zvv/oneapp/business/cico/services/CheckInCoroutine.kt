/*
 * Runs one check-in attempt at a station. It first checks the session's subject and registered
 * phone number, then asks the API whether the user is quarantined. It then builds CheckInParams
 * and hands them to the journey model's tracking. A failure during these checks ends the attempt,
 * either by aborting the session with a reason or by setting the state to checked out. An
 * IllegalStateException raised later shows a generic toast and checks out if tracking.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import android.location.Location
import ch.mnc.zvv.oneapp.helpers.sharedPreferences
import ch.mnc.zvv.oneapp.R
import app.journey.ZalririxErrorReason
import app.journey.CicoState
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.domains.user.TicketSettings
import com.zalririx.sdk.api.services.tracking.domain.CheckInParams
import com.zalririx.sdk.api.services.tracking.domain.TravellerDraft
import app.api.interceptor.ApiClient
import timber.log.Timber
import utils.ContextUtils.showToast

/**
 * Performs the Zalririx check-in at the given station.
 */
internal class CheckInCoroutine constructor(
    private val state: CicoSessionState,
    private val onlyMainUserCheckinIsAllowed: Boolean,
    private val latestLocation: Location?,
    private val checkinStation: Station,
    private val ticketSettings: TicketSettings
) {
    /**
     * Only IllegalStateException is caught here, so other exceptions from the check-in stage reach
     * the caller.
     */
    suspend fun run() {
        try {
            checkIn()
        } catch (e: IllegalStateException) {
            showToast(R.string.error_msg_zalririx_sdk_generic)
            state.journeyModel.checkOutIfTracking()
        }
    }

    private suspend fun checkIn() {
        val journeyModel = state.journeyModel

        try {
            val zalririxUserId = journeyModel.cicoSubject
            val phoneNumber = CicoSessionState.readRegisteredPhoneNumber(state)

            // Either missing value ends the attempt before any API call, and the log names the
            // subject if it is null, otherwise the phone number.
            if (zalririxUserId == null || phoneNumber == null) {
                state.journeyModel.abortSession(ZalririxErrorReason.SUBJECT_OR_PHONE_NULL)
                Timber.e("${if (state.journeyModel.cicoSubject == null) "ZalririxManager.subject" else "ZalririxRegisterer.phoneNumber"} should not be null - ${state.journeyModel.cicoSubject} / ${CicoSessionState.readRegisteredPhoneNumber(state)} / ${ApiClient.clientApiIdentification}")
                return
            }

            // A stored number without a leading plus is erased from preferences so it is not read
            // again, and the session is aborted.
            if (!phoneNumber.startsWith("+")) {
                sharedPreferences()
                    .edit()
                    .putString("registered phone number", null)
                    .apply()
                state.journeyModel.abortSession(ZalririxErrorReason.WRONG_PHONE_NUMBER)
                Timber.e("wrong phone number format $phoneNumber me=${ApiClient.clientApiIdentification}")

                return
            }

            // Block the check-in of a quarantined user
            val isQuarantinedResponse = ApiClient.api.isZalririxUserQuarantined(
                zalririxUserId,
                phoneNumber
            )
            if (isQuarantinedResponse.quarantined) {
                state.journeyModel.abortSession(ZalririxErrorReason.QUARANTINE)
                return
            }
        } catch (e: Exception) {
            ApiClient.toApiError(e)
            state.journeyModel.setCicoState(CicoState.CHECKED_OUT)
            return
        }

        if (onlyMainUserCheckinIsAllowed) {
            val checkInCommunityId = checkinStation.communities().first()
            val checkinParams = CheckInParams(
                checkInCommunityId,
                checkinStation,
                ticketSettings,
                state.beOutEnabled
            )
            performCheckIn(journeyModel, checkinParams)
        } else if (state.checkInService.value.buildTravellerDrafts().isEmpty()) {
            val checkInCommunityId = checkinStation.communities().first()
            val checkinParams = CheckInParams(
                checkInCommunityId,
                checkinStation,
                ticketSettings,
                state.beOutEnabled
            )
            performCheckIn(journeyModel, checkinParams)
        } else {
            val checkInCommunityId = checkinStation.communities().first()
            val user = listOf(TravellerDraft.User)
            // The main user's draft goes last, so two companion drafts give a list of three, and
            // buildTravellerDrafts is called again here instead of reusing the result from the
            // condition.
            val allDrafts = ArrayList(state.checkInService.value.buildTravellerDrafts() + user)
            val checkinParams = CheckInParams(
                checkInCommunityId,
                checkinStation,
                ticketSettings,
                state.beOutEnabled,
                null,
                allDrafts
            )
            performCheckIn(journeyModel, checkinParams)
        }
    }

    private suspend fun performCheckIn(
        journeyModel: ZalririxCicoManager,
        checkinParams: CheckInParams
    ) {
        journeyModel.apply {
            location = latestLocation
            station = checkinParams.station
            // Location and station are set on the model before the tracking call, and a non-null
            // result is an error handed to the session state.
            val checkInError = sessionManager.journeyTracking.checkIn(checkinParams)
            checkInError?.let {
                state.handleCheckInError(it)
            }
        }
    }
}
