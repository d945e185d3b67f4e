/*
 * Brings the SDK's registered half-fare pass in line with the main traveller by creating it,
 * deleting it or leaving it, and the completion block runs either directly or from the SDK
 * callback.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.HalfFarePass
import com.zalririx.sdk.api.domains.pass.tariff.TariffId

suspend fun ZalririxManager.syncPasses(session: Session, completionBlock: Runnable?) {
    // Throws a NullPointerException if there is no main traveller.
    val traveller = cicoRepository.findMainTraveller()!!
    if (traveller.hasSwisspassHalfFare) {
        zalririxConfigured = true
        completionBlock?.run()
    } else {
        // Example: hasHalfFare true with no stored id creates a pass; hasHalfFare false with a
        // stored id deletes it; any matching state just finishes.
        if (
            traveller.hasHalfFare &&
            zalririxRegisteredHalfPassId == null
        ) {
            val tariff = TariffId.create("T-CH-half-fare")
            val pass = HalfFarePass.create(tariff, Instant.now(), null)
            session.user.createPass(pass, CreatePassCallback2(this, session, completionBlock))
        } else if (
            !traveller.hasHalfFare &&
            zalririxRegisteredHalfPassId != null
        ) {
            zalririxRegisteredHalfPassId?.let { passId ->
                session.user.deletePass(passId, DeletePassCallback3(this, session, completionBlock))
            }
        } else {
            zalririxConfigured = true
            completionBlock?.run()
        }
    }
}
