/*
 * Reacts when the manager cannot check out but the SDK is configured. If the stored phone number
 * token changed, it starts a new check-in; otherwise it aborts the session and publishes a reason
 * saying check-in needs user action.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.cico.CicoManagerAction

import app.journey.ZalririxErrorReason
import app.journey.IntResourceState

internal class AuthenticationCheck(
    private val owner: ZalririxCicoManager,
) {
    suspend fun check() {
        // Nothing happens while checkout is possible or while the SDK is not configured.
        if (!owner.canCheckOut()) {
            if (owner.zalririxConfigured) {
                // A stored phone number token that differs from the registered one requires a new check-in
                if (owner.phoneNumberToken != null && owner.phoneNumberToken != owner.zalririxRegisteredPhoneNumberToken) {
                    owner.checkIn(CicoManagerAction(owner, 3))
                    return
                }
                owner.abortSession(ZalririxErrorReason.CHECK_AUTHENTIFICATION)
                owner.notReadyReasonFlow.value = IntResourceState(R.string.zalririx_status_checkInNeedsAction)
            }
        }
    }
}

internal suspend fun authenticationCheck(manager: ZalririxCicoManager) = AuthenticationCheck(manager).check()
