package ch.mnc.zvv.oneapp.business.cico.services

import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.pass.SwissPass
import com.zalririx.sdk.api.domains.pass.swisspass.CkmNumber

/**
 * Checks the SwissPass customer number of the main traveller and links the corresponding
 * SwissPass to the Zalririx account, or deletes the registered one if there is no customer number.
 */
internal suspend fun ZalririxManager.syncSwissPass(
    session: Session,
    completionBlock: Runnable?
) {
    // The !! throws if no main traveller is stored.
    val traveller = cicoRepository.findMainTraveller()!!
    val number = traveller.customerNumber
    // A pass is created only if none is registered yet. One is deleted only if it is registered
    // and the customer number is gone. Otherwise the passes are synced.
    if (number != null && zalririxRegisteredSwissPassId == null) {
        val swissPassNumber = CkmNumber.create(number)
        val swissPass = SwissPass.create(swissPassNumber)

        session.user.createPass(swissPass, CreatePassCallback(this, session, completionBlock))
    } else if (number == null && zalririxRegisteredSwissPassId != null) {
        val passId = zalririxRegisteredSwissPassId

        if (passId != null) {
            session.user.deletePass(
                passId,
                DeletePassCallback2(this, session, completionBlock)
            )
        }
    } else {
        ZalririxManager.syncPasses(this, session, completionBlock)
    }
}
